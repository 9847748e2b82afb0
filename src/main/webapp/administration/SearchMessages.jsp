<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Banner messages</title></head>
<body>
<form method="post" action="CCAServlet">
<c:choose>
<c:when test="${showDateRangeOnly}">
<h1>Prioritize banner messages</h1>
<input type="hidden" name="Command" value="PrioritizeMessagesCommand">
</c:when>
<c:otherwise>
<h1>Search banner messages</h1>
<input type="hidden" name="Command" value="SearchMessagesCommand">
</c:otherwise>
</c:choose>
<table>
<c:if test="${!showDateRangeOnly}">
<tr><td>Message contains</td><td><input name="message"></td></tr>
<tr><td>Priority</td><td><input name="priority"></td></tr>
<tr><td>Job title</td><td><select name="jobTitles"><option>All</option>
<%	SearchResults list = (SearchResults) request.getAttribute("jobTitles");
	list.resetRows();
	while (list.nextRow()) { %>
<option value="<%= list.getValue("postypeid") %>"><%= list.getValue("pos_type_name") %></option>
<%	} %>
</select></td></tr>
<tr><td>Messages</td><td><select name="actionValues"><option>All</option>
<option value="Edit">Future (to edit)</option><option value="Inactivate">Current (to inactivate)</option><option value="View">Expired or inactive</option>
</select></td></tr>
<tr><td>Created by</td><td><select name="createdByNames"><option>All</option>
<%	list = (SearchResults) request.getAttribute("createdBy");
	list.resetRows();
	while (list.nextRow()) { %>
<option value="<%= list.getValue("app_login_id") %>"><%= list.getValue("name") %></option>
<%	} %>
</select></td></tr>
</c:if>
<tr><td>From (MM/DD/YYYY)</td><td><input name="startDate"></td></tr>
<tr><td>To (MM/DD/YYYY)</td><td><input name="endDate"></td></tr>
<tr><td>Location</td><td><select name="messageLocationValues"><option>All</option>
<c:forEach items="${messageLocations}" var="loc"><option><c:out value="${loc}"/></option></c:forEach>
</select></td></tr>
</table>
<input type="submit" value="Search">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
