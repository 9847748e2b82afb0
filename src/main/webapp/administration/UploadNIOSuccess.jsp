<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>National Instant Overlay upload</title></head>
<body>
<h1>National Instant Overlay upload</h1>
<p>All <c:out value="${sessionScope.TemplateRows}"/> rows of batch <c:out value="${batchID}"/> have been uploaded.</p>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
