<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add Research SQL</title></head>
<body>
<h1>Add research SQL</h1>
<p>Name the appeal's values in the SQL as $param1, $param2, ...</p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveNewResearchSQLCommand">
<input type="hidden" name="categoryId" value="<c:out value='${categoryId}'/>">
<p>Name <input type="text" name="sqlName"></p>
<p>SQL<br><textarea name="researchSQL" rows="8" cols="80"></textarea></p>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
