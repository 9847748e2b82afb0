<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Agent IDs</title></head>
<body>
<h1>Agent IDs</h1>
<pre class="message"><c:out value="${message}"/></pre>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="AgentManagementCommand"><input type="submit" value="Agent IDs"></form>
</body>
</html>
