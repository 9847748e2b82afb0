<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${TEMPLATE_HEADER}"/></title></head>
<body>
<h1><c:out value="${TEMPLATE_HEADER}"/></h1>
<p>The offers have been uploaded.</p>
<%@ include file="UploadGenericBack.jspf" %>
</body>
</html>
