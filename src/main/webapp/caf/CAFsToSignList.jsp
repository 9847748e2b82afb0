<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.util.CCADate" %>
<html>
<head><title>My CAFs</title></head>
<body>
<h1>Compensation Agreement Forms</h1>
<%
	SearchResults list = (SearchResults) request.getAttribute("listToSignorView");
	boolean sign = "Sign".equals(request.getAttribute("flagSignorView"));
%>
<p><%= sign ? "Please review and sign your CAF." : "Your CAFs" %></p>
<table border="1">
<tr><th>CAF</th><th>Effective date</th><th></th></tr>
<%
	list.resetRows();
	while (list.nextRow()) {
		Object sk = list.getValue("caf_main_sk");
		String effDate = new CCADate((java.util.Date) list.getValue("actv_dt")).toString();
%>
<tr><td><%= sk %></td><td><%= effDate %></td><td>
<a href="CCAServlet?Command=ViewCAFForSigningCommand&amp;caf_main_sk=<%= sk %>&amp;eff_dt=<%= effDate %>&amp;dispOpt=<%= sign ? "Sign" : "View" %>"><%= sign ? "Review and sign" : "View" %></a>
</td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
