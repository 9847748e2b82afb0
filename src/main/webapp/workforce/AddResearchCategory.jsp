<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Add Research Category</title></head>
<body>
<h1>Add a research category</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveResearchCategoryCommand">
<p>Name <input type="text" name="categoryName"></p>
<p>Description <input type="text" name="categoryDescription" size="60"></p>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
