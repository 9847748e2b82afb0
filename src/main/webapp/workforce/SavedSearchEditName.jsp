<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Rename Saved Search</title></head>
<body>
<h1>Rename saved search</h1>
<p class="error"><c:out value="${errMessage}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="EditSavedSearchCommand">
<input type="hidden" name="Action" value="Save">
<input type="hidden" name="SK" value="<c:out value='${SK}'/>">
<input type="hidden" name="pageAction" value="<c:out value='${pageAction}'/>">
<input type="hidden" name="ssCriteria" value="<c:out value='${ssCriteria}'/>">
<p>Name <input type="text" name="ssName" value="<c:out value='${ssName}'/>"></p>
<p>Criteria: <c:out value="${ssCriteria}"/></p>
<p>Sort: <c:out value="${ssOrderByClause}"/></p>
<input type="submit" value="${isOverwrite == 'yes' ? 'Overwrite' : 'Save'}">
</form>
<p><a href="CCAServlet?Command=SavedSearchesCommand">Saved searches</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
