<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${TEMPLATE_HEADER}"/></title></head>
<body>
<h1><c:out value="${TEMPLATE_HEADER}"/></h1>
<p><a href="<c:out value="${TEMPLATE_URL}"/>">Template</a> | <a href="<c:out value="${TEMPLATE_INSTRUCTION_URL}"/>">Instructions</a></p>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="UploadGenericTemplateAdminCommand">
<input type="hidden" name="FunctionType" value="<c:out value="${TEMPLATE_TYPE}"/>">
<p>Template (.csv): <input type="file" name="nioFile"></p>
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
