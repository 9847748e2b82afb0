<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Password</title></head>
<body>
<h1>Password</h1>
<p class="message"><c:out value="${message}"/></p>
<p><a href="CCAServlet?Command=LogoutCommand">Log out</a></p>
</body>
</html>
