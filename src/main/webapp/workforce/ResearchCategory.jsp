<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Research Categories</title></head>
<body>
<h1>Research categories</h1>
<p><a href="CCAServlet?Command=AddResearchCategoryCommand">Add a category</a></p>
<table border="1">
<tr><th>Category</th><th>Description</th><th>Active</th><th></th></tr>
<c:forEach items="${requestScope.categories}" var="cat">
<tr><td><c:out value="${cat.name}"/></td><td><c:out value="${cat.description}"/></td><td>${cat.activeFlag == 1 ? 'Yes' : 'No'}</td><td>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='ViewResearchSQLCommand'/><c:param name='categoryID' value='${cat.categoryId}'/><c:param name='categoryName' value='${cat.name}'/><c:param name='categoryDesc' value='${cat.description}'/></c:url>">SQL</a>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='EditResearchCategoryCommand'/><c:param name='categoryID' value='${cat.categoryId}'/><c:param name='categoryName' value='${cat.name}'/><c:param name='categoryDesc' value='${cat.description}'/></c:url>">Edit</a>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='UpdateResearchCategoryStatusCommand'/><c:param name='categoryID' value='${cat.categoryId}'/><c:param name='statusIndicator' value='${cat.activeFlag == 1 ? 0 : 1}'/></c:url>">${cat.activeFlag == 1 ? 'Deactivate' : 'Activate'}</a>
</td></tr>
</c:forEach>
</table>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
