<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>National Offer overlay upload</title></head>
<body>
<h1>National Offer overlay upload</h1>
<p class="message">The overlay process is running. Uploads are possible once it has completed.</p>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
