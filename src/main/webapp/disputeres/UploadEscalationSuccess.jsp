<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Escalations Uploaded</title></head>
<body>
<h1>Escalations Uploaded</h1>
<p><c:out value="${TemplateRows}"/> appeals were escalated.</p>
<p><a href="CCAServlet?Command=ViewUploadEscalationCommand">Upload more</a> | <a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
