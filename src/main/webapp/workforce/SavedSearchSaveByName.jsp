<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Save Search</title></head>
<body>
<h1>Save this search</h1>
<p class="error"><c:out value="${errMessage}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveSearchByNameCommand">
<input type="hidden" name="whereClause" value="<c:out value='${whereClause}'/>">
<input type="hidden" name="orderByClause" value="<c:out value='${orderByClause}'/>">
<input type="hidden" name="pageAction" value="<c:out value='${pageAction}'/>">
<p>Name <input type="text" name="ssName" value="<c:out value='${ssName}'/>"></p>
<p>Criteria: <c:out value="${whereClause}"/></p>
<input type="submit" value="${isOverwrite == 'yes' ? 'Overwrite' : 'Save'}">
</form>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
