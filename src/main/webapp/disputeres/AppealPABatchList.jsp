<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>PA batches</title></head>
<body>
<h1>PA batches awaiting final approval</h1>
<form method="post" action="CCAServlet" onsubmit="this.Key.value=Array.from(this.querySelectorAll('input[name=batch]:checked'),function(b){return b.value}).join('~')">
<input type="hidden" name="Command" value="QABatchListCommand">
<input type="hidden" name="Action" value="Submit">
<input type="hidden" name="Key">
<table border="1"><tr><th></th><th>PA batch</th><th>Appeal IDs</th></tr>
<c:forEach items="${PABatchList}" var="b">
<c:set var="key" value="${empty b.minAppealID ? b.PABatchName : b.PABatchName.concat('|').concat(b.minAppealID).concat('|').concat(b.maxAppealID)}"/>
<tr><td><input type="checkbox" name="batch" value="<c:out value="${key}"/>"></td><td><c:out value="${b.PABatchName}"/></td>
<td><c:if test="${not empty b.minAppealID}">${b.minAppealID} to ${b.maxAppealID}</c:if></td></tr>
</c:forEach>
</table>
<input type="submit" value="Approve the checked batches">
</form>
<p><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
