<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Upload Resolutions</title></head>
<body>
<h1>Upload Resolutions</h1>
<p>Fill in the <a href="CCAServlet?Command=ViewResolutionDownloadCommand">resolution template</a> and upload it as a .csv file.</p>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="UploadResolutionCommand">
<input type="file" name="resFile">
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
