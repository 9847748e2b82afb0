<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Banner messages</title></head>
<body>
<h1>Banner messages</h1>
<table border="1">
<tr><th>Message</th><th>Start</th><th>End</th><th>Priority</th><th>Location</th><th>Job titles</th><th>Created by</th><th>Active</th><th></th></tr>
<c:forEach items="${bannerArray}" var="b">
<tr><td><c:out value="${b.message}"/></td><td><c:out value="${b.startDate}"/></td><td><c:out value="${b.endDate}"/></td>
<td>${b.priority}</td><td><c:out value="${b.messageLocation}"/></td><td><c:out value="${b.getAllJobTitles('')}"/></td>
<td><c:out value="${b.createdBy}"/></td><td><c:out value="${b.activeIndicator}"/></td>
<td><a href="CCAServlet?Command=DisplayMessageCommand&amp;messageSK=${b.SK}&amp;actionType=Edit">Edit</a>
<a href="CCAServlet?Command=DisplayMessageCommand&amp;messageSK=${b.SK}&amp;actionType=Inactivate">Inactivate</a></td></tr>
</c:forEach>
</table>
<p><a href="CCAServlet?Command=MessageCenterCommand&amp;FunctionType=SearchMsg">New search</a> | <a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
