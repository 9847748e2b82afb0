<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Upload failed</title></head>
<body>
<h1>Upload failed</h1>
<c:choose>
<c:when test="${message != null}"><p class="message"><c:out value="${message}"/></p></c:when>
<c:otherwise>
<p><c:out value="${sessionScope.TotalErrorRows}"/> of <c:out value="${sessionScope.TemplateRows}"/> rows of batch <c:out value="${batchID}"/> have errors.</p>
<table border="1">
<tr><th>Row</th><th>Model ID</th><th>Detail dealer type</th><th>Errors</th></tr>
<c:forEach items="${sessionScope.NIOErrorList}" var="offer">
<tr><td>${offer.excelRow}</td><td><c:out value="${offer.modelID}"/></td><td><c:out value="${offer.detailDealerType}"/></td>
<td><c:forEach items="${offer.errorList}" var="e"><c:out value="${e.errorCode}: ${sessionScope.errCodeDesc[e.errorCode]}"/><br></c:forEach></td></tr>
</c:forEach>
</table>
</c:otherwise>
</c:choose>
<p><a href="CCAServlet?Command=ViewNIOAdminUploadCriteriaCommand">Upload again</a> | <a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
