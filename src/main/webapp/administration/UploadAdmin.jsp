<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${title}"/></title></head>
<body>
<h1><c:out value="${title}"/></h1>
<p class="message"><c:out value="${message}"/></p>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="${functionCode == 'UPNEWDSC' ? 'UploadAdminCommand' : 'BulkUploadCommand'}">
<input type="hidden" name="FunctionType" value="<c:out value="${functionCode}"/>">
<p>File (.csv<c:if test="${functionCode == 'UPNEWDSC'}"> or .xls</c:if>): <input type="file" name="administrationFile"></p>
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
