<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Pre-Audit Tool</title></head>
<body>
<h1>Pre-Audit Tool</h1>
<ul>
  <li><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=UPLOAD">Upload appeals for pre-audit</a></li>
  <li><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=SEARCH">Pre-audit results</a></li>
  <li><a href="CCAServlet?Command=ViewTruePortalPageCommand">True Portal</a></li>
  <li><a href="CCAServlet?Command=HomeCommand">Home</a></li>
</ul>
</body>
</html>
