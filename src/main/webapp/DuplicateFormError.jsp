<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Duplicate</title></head>
<body>
<h1>Already exists</h1>
<p class="message"><c:out value="${message}"/></p>
<p>Error id: <c:out value="${id}"/></p>
<p><a href="javascript:history.back()">Back</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
