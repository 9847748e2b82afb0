<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CSV reports</title></head>
<body>
<h1>CSV reports</h1>
<ul>
<c:forEach items="${csvReportType}" var="type">
  <li><a href="CCAServlet?Command=CsvReportCommand&amp;ReportID=<c:out value="${type.key}"/>"><c:out value="${type.value}"/></a></li>
</c:forEach>
</ul>
<c:if test="${selectedReportID != null}">
<h2><c:out value="${csvReportType[selectedReportID]}"/></h2>
<table border="1">
<tr><th>Period</th><th>File</th></tr>
<c:forEach items="${csvReportDetail}" var="detail">
<tr><td><c:out value="${detail.key}"/></td><td><a href="<c:out value="${csvServerUrl}&fileName=${detail.value}"/>"><c:out value="${detail.value}"/></a></td></tr>
</c:forEach>
</table>
</c:if>
<p><a href="<c:out value="${csvUrl}"/>">CSV report server</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
