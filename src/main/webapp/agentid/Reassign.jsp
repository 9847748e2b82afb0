<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Reassign agent codes</title></head>
<body>
<h1>Reassign agent codes</h1>
<%
	String[] checked = request.getParameterValues("venCheck") != null ? request.getParameterValues("venCheck") : request.getParameterValues("repCheck");
	if (checked == null) {
%>
<p>No assignment was checked.</p>
<% } else {
		StringBuilder startDates = new StringBuilder();
%>
<form method="post" action="CCAServlet">
<input type="hidden" name="vendorRepName" value="<c:out value='<%= checked[0].split("~")[0] %>'/>">
<p>From <c:out value='<%= checked[0].split("~")[0] %>'/>:
<% for (String assignment : checked) {
		String[] fields = assignment.split("~");
		startDates.append(startDates.length() == 0 ? "" : "~").append(fields[2]);
%><input type="hidden" name="AgentCode" value="<c:out value="<%= fields[1] %>"/>"><c:out value="<%= fields[1] %>"/> (from <%= fields[2] %>)
<% } %></p>
<input type="hidden" name="currentStartDate" value="<%= startDates %>">
<table>
<tr><td>To vendor (position)</td><td><input type="text" name="vendorName"></td></tr>
<tr><td>or to rep (position)</td><td><input type="text" name="repName"></td></tr>
<tr><td>Start date (MM/DD/YYYY)</td><td><input type="text" name="startDate"></td></tr>
<tr><td>End date</td><td><input type="text" name="endDate"></td></tr>
</table>
<button name="Command" value="ReassignCommand">Reassign</button>
</form>
<% } %>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="AgentManagementCommand"><input type="submit" value="Agent IDs"></form>
</body>
</html>
