<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Prioritize banner messages</title></head>
<body>
<h1>Prioritize banner messages</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="PrioritizeMessagesCommand">
<table border="1">
<tr><th>Priority</th><th>Message</th><th>Start</th><th>End</th><th>Location</th></tr>
<c:forEach items="${bannerArray}" var="b">
<tr><td><input type="hidden" name="sk" value="${b.SK}"><input name="priority" value="${b.priority}" size="3"></td>
<td><c:out value="${b.message}"/></td><td><c:out value="${b.startDate}"/></td><td><c:out value="${b.endDate}"/></td><td><c:out value="${b.messageLocation}"/></td></tr>
</c:forEach>
</table>
<input type="submit" value="Save">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
