<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Edit Research SQL</title></head>
<body>
<h1>Edit research SQL</h1>
<p>Name the appeal's values in the SQL as $param1, $param2, ...</p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveResearchSQLCommand">
<input type="hidden" name="researchSqlId" value="<c:out value='${researchSqlId}'/>">
<p>Name <input type="text" name="sqlName" value="<c:out value='${sqlName}'/>"></p>
<p>SQL<br><textarea name="catSQL" rows="8" cols="80"><c:out value="${researchSQL}"/></textarea></p>
<%@ include file="ResearchSQLParamList.jspf" %>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
