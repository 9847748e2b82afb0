<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.business.logic.exception.ExceptionLogic" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Form exceptions</title></head>
<body>
<h1>Form exceptions</h1>
<table border="1">
<tr><% for (String[] column : ExceptionLogic.COLUMNS) { %><th><%= column[1] %></th><% } %><th></th></tr>
<%
	SearchResults exceptions = (SearchResults) request.getAttribute("exceptions");
	exceptions.resetRows();
	while (exceptions.nextRow()) {
%>
<tr><% for (String[] column : ExceptionLogic.COLUMNS) { %><td><c:out value="<%= exceptions.getValue(column[0]) %>"/></td><% } %>
<td><form method="post" action="CCAServlet"><input type="hidden" name="Command" value="HandleExceptionFormCommand">
<input type="hidden" name="sk" value="<%= exceptions.getValue("sbmsn_sk") %>">
<button name="adCode" value="APPROVE">Approve</button> <button name="adCode" value="DISAPROVE">Disapprove</button></form></td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
