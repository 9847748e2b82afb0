<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAFs for <c:out value="${param.postypeid}"/></title></head>
<body>
<h1>CAFs for <c:out value="${param.postypeid}"/></h1>
<table border="1">
<tr><th>CAF</th><th>Activation date</th><th></th><th></th></tr>
<%
	SearchResults list = (SearchResults) request.getAttribute("list");
	list.resetRows();
	while (list.nextRow()) {
		Object sk = list.getValue("caf_main_sk");
%>
<tr><td><a href="CCAServlet?Command=AdminViewCAFCommand&amp;caf_main_sk=<%= sk %>"><%= sk %></a></td>
<td><%= list.getValue("actv_dt") == null ? "" : new com.ralretra.intranet.calculationAppeals.util.CCADate((java.util.Date) list.getValue("actv_dt")) %></td>
<td><a href="CCAServlet?Command=ViewEditCAFPageCommand&amp;caf_main_sk=<%= sk %>">Layout</a>
<a href="CCAServlet?Command=ViewEditCAFSectionsPageCommand&amp;caf_main_sk=<%= sk %>">Section values</a>
<a href="CCAServlet?Command=ViewEditExplanationSheetPageCommand&amp;caf_main_sk=<%= sk %>">Explanation sheet</a></td>
<td><form method="post" action="CCAServlet"><input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="postypeid" value="<c:out value="${param.postypeid}"/>"><input type="hidden" name="caf_main_sk" value="<%= sk %>">
<button name="flow" value="CloneCAFCommand:ViewCAFListForJobTitleCommand">Clone</button>
<button name="flow" value="DeleteCAFCommand:ViewCAFListForJobTitleCommand">Delete</button></form></td></tr>
<% } %>
</table>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="CreateNewCAFCommand:ViewCAFListForJobTitleCommand">
<input type="hidden" name="postypeid" value="<c:out value="${param.postypeid}"/>"><input type="submit" value="New CAF"></form>
<p><a href="CCAServlet?Command=ViewAllJobTitlesCAFListCommand">All job titles</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
