<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Confirmation</title></head>
<body>
<h1><c:out value="${empty formMessage ? 'Confirmation' : formMessage}"/></h1>
<p>Your request has been processed.</p>
<p><a href="CCAServlet?Command=<c:out value='${homeCommand}'/>">Back</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
