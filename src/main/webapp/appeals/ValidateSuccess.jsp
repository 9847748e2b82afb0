<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Appeals Uploaded</title></head>
<body>
<h1>Appeals Uploaded</h1>
<p>The appeals were loaded for pre-audit in batch <b class="batch"><c:out value="${message}"/></b>.</p>
<p><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=SEARCH">Pre-audit results</a>
 | <a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=BACK2TRUEPORTAL">Back</a></p>
</body>
</html>
