<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Research SQL</title></head>
<body>
<h1>Research SQL of <c:out value="${categoryName}"/></h1>
<p><c:out value="${categoryDesc}"/></p>
<p><a href="<c:url value='CCAServlet'><c:param name='Command' value='AddResearchSQLCommand'/><c:param name='categoryId' value='${categoryId}'/></c:url>">Add SQL</a></p>
<table border="1">
<tr><th>Name</th><th>SQL</th><th>Active</th><th></th></tr>
<c:forEach items="${researchSQLs}" var="rs">
<tr><td><c:out value="${rs.sqlName}"/></td><td><c:out value="${rs.sql}"/></td><td>${rs.activeFlag == 1 ? 'Yes' : 'No'}</td><td>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='ViewResearchSQLAndParamCommand'/><c:param name='researchSqlId' value='${rs.id}'/><c:param name='sqlName' value='${rs.sqlName}'/></c:url>">View</a>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='EditResearchSQLCommand'/><c:param name='researchSqlId' value='${rs.id}'/><c:param name='sqlName' value='${rs.sqlName}'/></c:url>">Edit</a>
<a href="<c:url value='CCAServlet'><c:param name='Command' value='UpdateResearchSQLStatusCommand'/><c:param name='categoryId' value='${categoryId}'/><c:param name='categoryName' value='${categoryName}'/><c:param name='categoryDesc' value='${categoryDesc}'/><c:param name='researchSqlId' value='${rs.id}'/><c:param name='statusIndicator' value='${rs.activeFlag == 1 ? 0 : 1}'/></c:url>">${rs.activeFlag == 1 ? 'Deactivate' : 'Activate'}</a>
</td></tr>
</c:forEach>
</table>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
