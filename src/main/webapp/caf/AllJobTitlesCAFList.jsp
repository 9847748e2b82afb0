<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, java.net.URLEncoder" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAFs by job title</title></head>
<body>
<h1>CAFs by job title</h1>
<table border="1">
<tr><th>Job title</th><th>CAFs</th><th>Active CAF</th><th></th></tr>
<%
	SearchResults list = (SearchResults) request.getAttribute("list");
	list.resetRows();
	while (list.nextRow()) {
		String title = (String) list.getValue("postypeid");
		Object active = list.getValue("activeCAFID");
%>
<tr><td><a href="CCAServlet?Command=ViewCAFListForJobTitleCommand&amp;postypeid=<%= URLEncoder.encode(title, "UTF-8") %>"><c:out value="<%= title %>"/></a></td>
<td><%= list.getValue("cafCount") %></td>
<td><% if (((Number) active).intValue() != -1) { %><a href="CCAServlet?Command=AdminViewCAFCommand&amp;caf_main_sk=<%= active %>"><%= active %></a><% } %></td>
<td><form method="post" action="CCAServlet"><input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="CreateNewCAFCommand:ViewCAFListForJobTitleCommand">
<input type="hidden" name="postypeid" value="<c:out value="<%= title %>"/>"><input type="submit" value="New CAF"></form></td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
