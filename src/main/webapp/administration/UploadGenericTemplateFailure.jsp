<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${TEMPLATE_HEADER}"/></title></head>
<body>
<h1><c:out value="${TEMPLATE_HEADER}"/></h1>
<p class="message">Uploads are not possible now: the overlay process has not completed, or no template was chosen.</p>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
