<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Confirmation</title></head>
<body>
<h1>Your changes have been saved</h1>
<p class="message"><c:out value="${empty formMessage ? 'Your request has been processed.' : formMessage}"/></p>
<p><a href="CCAServlet?Command=<c:out value='${homeCommand}'/>">Continue</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
