<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Help</title></head>
<body>
<h1>Help</h1>
<p>Help topic: <span class="topic"><c:out value="${param.ID}"/></span></p>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
