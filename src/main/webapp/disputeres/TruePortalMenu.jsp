<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>True Portal</title></head>
<body>
<h1>True Portal</h1>
<ul>
  <li><a href="<c:out value="${portalReportURL}"/>">True Portal report</a></li>
  <li><a href="<c:out value="${newPortalInformationURL}"/>">True Information</a></li>
<c:if test="${isDisplayPortalInformation}">
  <li><a href="<c:out value="${portalInformationURL}"/>">True Information <c:out value="${portalInformationMonthYear}"/></a></li>
</c:if>
<c:if test="${showODRLink == 'true'}">
  <li><a href="CCAServlet?Command=CsvReportCommand">CSV (ODR) reports</a></li>
</c:if>
  <li><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></li>
  <li><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=UPLOAD">Pre-audit: upload appeals</a></li>
  <li><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=SEARCH">Pre-audit: search batches</a></li>
</ul>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
