<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>National Instant Overlay upload</title></head>
<body>
<h1>National Instant Overlay upload</h1>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="UploadNIOAdminCommand">
<p>Template (.csv, up to 250 offers): <input type="file" name="nioFile"></p>
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
