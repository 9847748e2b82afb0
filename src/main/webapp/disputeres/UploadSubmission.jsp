<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Upload Submissions</title></head>
<body>
<h1>Upload Submissions</h1>
<p>Fill in the <a href="CCAServlet?Command=ViewSubmissionDownloadCommand">submission template</a> and upload it as a .csv file.</p>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="UploadSubmissionCommand">
<input type="file" name="subFile">
<input type="submit" value="Upload">
</form>
<p><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
