<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<html>
<head><title>My thresholds</title></head>
<body>
<h1>My thresholds</h1>
<table border="1">
<tr><th>Threshold</th><th>Actual</th><th>Compared with</th><th>Range</th><th>Runs</th><th>Date</th><th>Report</th></tr>
<%
	SearchResults list = (SearchResults) request.getAttribute("THRESHOLDS");
	while (list.nextRow()) {
%>
<tr><% for (int i = 0; i < 6; i++) { %><td><%= list.getValue(i) %></td><% } %><td><a href="<%= list.getValue(6) %>">Report</a></td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=FormsCommand">My forms</a></p>
</body>
</html>
