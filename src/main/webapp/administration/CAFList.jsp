<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, java.net.URLEncoder" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAFs</title></head>
<body>
<h1>CAFs</h1>
<table border="1">
<tr><th>Job title</th><th>CAF document</th></tr>
<%
	SearchResults cafs = (SearchResults) request.getAttribute("cafs");
	cafs.resetRows();
	while (cafs.nextRow()) {
		String title = (String) cafs.getValue("cs_title_name");
%>
<tr><td><a href="CCAServlet?Command=ViewCAFListForJobTitleCommand&amp;postypeid=<%= URLEncoder.encode(String.valueOf(title), "UTF-8") %>"><c:out value="<%= title %>"/></a></td>
<td><c:out value='<%= cafs.getValue("pos_fnctn_var_strng") %>'/></td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=ViewAllJobTitlesCAFListCommand">CAFs by job title</a> | <a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
