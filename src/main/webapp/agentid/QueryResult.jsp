<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Agent code assignments</title></head>
<body>
<h1>Agent code assignments</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="reassignFlg" value="Y">
<table border="1">
<tr><th></th><th>Vendor/Rep</th><th>Position</th><th>Vendor number</th><th>Agent code</th><th>Start date</th><th>End date</th><th>Vendor</th><th>New end date</th></tr>
<%
	SearchResults list = (SearchResults) request.getAttribute("list");
	list.resetRows();
	for (int row = 0; list.nextRow(); row++) {
		String value = list.getValue("position_name") + "~" + list.getValue("agent_id") + "~" + list.getValue("effective_start_date") + "~" + row;
%>
<tr><td><input type="checkbox" name="<%= "Y".equals(list.getValue("dealer_ind")) ? "venCheck" : "repCheck" %>" value="<c:out value="<%= value %>"/>"></td>
<td><c:out value='<%= list.getValue("vendorname") %>'/></td><td><c:out value='<%= list.getValue("position_name") %>'/></td>
<td><c:out value='<%= list.getValue("vendornumber") %>'/></td><td><c:out value='<%= list.getValue("agent_id") %>'/></td>
<td><c:out value='<%= list.getValue("effective_start_date") %>'/></td><td><c:out value='<%= list.getValue("effective_end_date") %>'/></td>
<td><c:out value='<%= list.getValue("dealer_ind") %>'/></td><td><input type="text" name="endDate"></td></tr>
<% } %>
</table>
<p>End date for all checked (MM/DD/YYYY): <input type="text" name="massEndDate">
<button name="Command" value="EndDateCommand">End date</button>
<button name="Command" value="ReassignCommand">Reassign</button></p>
</form>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="AgentManagementCommand"><input type="submit" value="Agent IDs"></form>
</body>
</html>
