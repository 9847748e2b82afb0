<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Dispute Resolution</title></head>
<body>
<h1>Dispute Resolution</h1>
<h2>Search appeals as</h2>
<ul>
  <li><a href="CCAServlet?Command=SearchAppealsPageCommand&amp;Roles=Submitter">Submitter</a></li>
  <li><a href="CCAServlet?Command=SearchAppealsPageCommand&amp;Roles=Submitter-Unlimited">Submitter (unlimited)</a></li>
  <li><a href="CCAServlet?Command=SearchAppealsPageCommand&amp;Roles=Reconciler">Reconciler</a></li>
  <li><a href="CCAServlet?Command=SearchAppealsPageCommand&amp;Roles=Viewer">Viewer</a></li>
</ul>
<h2>Submit</h2>
<ul>
  <li><a href="CCAServlet?Command=NewAppealCommand">New appeal</a></li>
  <li><a href="CCAServlet?Command=ViewSubmissionDownloadCommand">Submission template</a> |
    <a href="CCAServlet?Command=ViewUploadSubmissionCommand">Upload submissions</a></li>
  <li><a href="CCAServlet?Command=ViewEscalationDownloadCommand">Escalation template</a> |
    <a href="CCAServlet?Command=ViewUploadEscalationCommand">Upload escalations</a></li>
  <li><a href="CCAServlet?Command=ViewResolutionDownloadCommand">Resolution template</a> |
    <a href="CCAServlet?Command=ViewUploadResolutionCommand">Upload resolutions</a></li>
  <li><a href="CCAServlet?Command=QABatchListCommand">PA batches</a></li>
</ul>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
