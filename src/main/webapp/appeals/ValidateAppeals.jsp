<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Upload Appeals for Pre-Audit</title></head>
<body>
<h1>Upload Appeals for Pre-Audit</h1>
<p>A CSV file without a header row, one appeal a row, in the 23 columns of the template.</p>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="AppealsUploadCommand">
<input type="file" name="administrationFile">
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=PreAuditToolCommand&amp;FunctionType=BACK2TRUEPORTAL">Back</a></p>
</body>
</html>
