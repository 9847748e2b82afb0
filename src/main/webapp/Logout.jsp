<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Logged out</title></head>
<body>
<h1>Calculation Appeals</h1>
<p><c:out value="${empty message ? 'You are logged out.' : message}"/></p>
<c:if test="${not empty logoutUrl}"><p><a href="<c:out value='${logoutUrl}'/>">Log in again</a></p></c:if>
</body>
</html>
