<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Appeal Submitted</title></head>
<body>
<h1>Appeal Submitted</h1>
<p>The appeal was submitted in batch <b class="batch"><c:out value="${batchId}"/></b>.</p>
<p><a href="CCAServlet?Command=NewAppealCommand">New appeal</a> | <a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
