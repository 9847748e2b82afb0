<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Session renewed</title></head>
<body>
<p>Your session was renewed at <c:out value="${sessionScope.Last_Renewed_At}"/>.</p>
</body>
</html>
