<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Edit Research Category</title></head>
<body>
<h1>Edit research category</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveEditedResearchCategoryCommand">
<input type="hidden" name="categoryId" value="<c:out value='${categoryId}'/>">
<p>Name <input type="text" name="categoryName" value="<c:out value='${categoryName}'/>"></p>
<p>Description <input type="text" name="categoryDescription" size="60" value="<c:out value='${categoryDesc}'/>"></p>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
