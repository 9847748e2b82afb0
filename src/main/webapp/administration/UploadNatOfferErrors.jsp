<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>National Offer overlay upload</title></head>
<body>
<h1>National Offer overlay upload</h1>
<p>The template has errors; nothing has been uploaded.</p>
<%@ include file="UploadErrorRows.jspf" %>
<p><a href="CCAServlet?Command=ViewNOAdminUploadCriteriaCommand">Upload again</a> | <a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
