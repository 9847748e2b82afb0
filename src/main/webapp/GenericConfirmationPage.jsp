<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${title}"/></title></head>
<body>
<h1><c:out value="${title}"/></h1>
<p class="message"><c:out value="${formMessage}" escapeXml="false"/></p>
<p><c:out value="${tempFormMessage}"/></p>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
