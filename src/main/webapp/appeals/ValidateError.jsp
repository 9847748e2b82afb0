<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Upload Failed</title></head>
<body>
<h1>Upload Failed</h1>
<p class="message">${message}</p>
<p><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=UPLOAD">Upload again</a></p>
</body>
</html>
