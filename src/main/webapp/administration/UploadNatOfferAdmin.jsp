<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>National Offer overlay upload</title></head>
<body>
<h1>National Offer overlay upload</h1>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="UploadNatOfferAdminCommand">
<p>Template (.csv): <input type="file" name="nioFile"></p>
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
