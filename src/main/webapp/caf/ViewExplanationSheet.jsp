<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF explanation sheet</title></head>
<body>
<h1>Explanation sheet: <c:out value="${caf.postypeid}"/></h1>
<div>${html}</div>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
