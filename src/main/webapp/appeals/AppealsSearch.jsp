<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Pre-Audit Results</title></head>
<body>
<h1>Pre-Audit Results</h1>
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="PreAuditToolCommand">
<input type="hidden" name="FunctionType" value="RELOADSEARCH">
Batch <select name="batchid">
<c:forEach items="${userBatches}" var="b"><option<c:if test="${b == batchId}"> selected</c:if>><c:out value="${b}"/></option></c:forEach>
</select>
Records <select name="recordstype">
<option value="P"<c:if test="${recordsType == 'P'}"> selected</c:if>>Passed</option>
<option value="F"<c:if test="${recordsType == 'F'}"> selected</c:if>>Failed</option>
</select>
<input type="submit" value="Show">
</form>
<c:if test="${not empty batchId}">
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="SearchAppealsCommand">
<input type="hidden" name="FunctionType" value="SAVEASCSV">
<input type="hidden" name="recordstype" value="<c:out value="${recordsType}"/>">
<input type="hidden" name="batchid" value="<c:out value="${batchId}"/>">
Batch <c:out value="${batchId}"/>, records
<select name="setofrecords">
<c:forEach items="${setOfRecords}" var="r"><option><c:out value="${r}"/></option></c:forEach>
<option>ALL</option>
</select>
<input type="submit" value="Save as CSV">
</form>
</c:if>
<p><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=BACK2TRUEPORTAL">Back</a></p>
</body>
</html>
