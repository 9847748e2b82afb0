<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:if test="${empty kind}"><c:set var="kind" value="Submission"/><c:set var="errorRows" value="${SUBErrorList}"/></c:if>
<html>
<head><title><c:out value="${kind}"/> Upload Failed</title></head>
<body>
<h1><c:out value="${kind}"/> Upload Failed</h1>
<c:choose>
<c:when test="${not empty message}"><p class="message"><c:out value="${message}"/></p></c:when>
<c:otherwise>
<p>Nothing was uploaded: <c:out value="${TotalErrorRows}"/> of <c:out value="${TemplateRows}"/> rows have errors.</p>
<table border="1">
<tr><th>Row</th><th>Appeal ID</th><th>Errors</th></tr>
<c:forEach items="${errorRows}" var="row">
<tr><td><c:out value="${row.excelRow}"/></td><td><c:out value="${row.appealId}"/></td>
<td><c:forEach items="${row.errorList}" var="e"><c:out value="${e.errorCode}: ${errCodeDesc[e.errorCode]}"/><br></c:forEach></td></tr>
</c:forEach>
</table>
</c:otherwise>
</c:choose>
<p><a href="CCAServlet?Command=ViewUpload${kind}Command">Upload again</a> | <a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
