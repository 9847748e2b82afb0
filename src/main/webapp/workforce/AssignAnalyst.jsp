<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Assign Analyst</title></head>
<body>
<h1>Assign an analyst</h1>
<p>Appeals (<c:out value="${selectCount}"/>): <c:out value="${appealId}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveAnalystCommand">
<input type="hidden" name="appealIds" value="<c:out value='${appealId}'/>">
<input type="hidden" name="SK" value="<c:out value='${SK}'/>">
<input type="hidden" name="whereClause" value="<c:out value='${whereClause}'/>">
<p>Analyst <select name="selectedAnalyst">
<c:forEach items="${analysts}" var="a"><option value="<c:out value='${a.id}'/>"><c:out value="${a.name}"/></option></c:forEach>
</select></p>
<p><input type="submit" value="Assign"></p>
</form>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a></p>
</body>
</html>
