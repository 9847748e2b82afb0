<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Error</title></head>
<body>
<h1><c:out value="${formName}"/>: an error has occurred</h1>
<p class="message"><c:out value="${errorMessage}"/></p>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
