<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Upload</title></head>
<body>
<h1>The file has been uploaded</h1>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
