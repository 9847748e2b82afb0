<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Submissions Uploaded</title></head>
<body>
<h1>Submissions Uploaded</h1>
<p><c:out value="${TemplateRows}"/> appeals were submitted in batch <b class="batch"><c:out value="${batchID}"/></b>.</p>
<p><a href="CCAServlet?Command=ViewUploadSubmissionCommand">Upload more</a> | <a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
