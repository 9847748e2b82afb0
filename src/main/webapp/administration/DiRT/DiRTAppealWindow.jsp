<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.util.CCADate" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
	// The filter shows the chosen channel and month, or the first of each as the command takes them.
	SearchResults channels = (SearchResults) request.getAttribute("DistinctChannel");
	SearchResults months = (SearchResults) request.getAttribute("DistinctTransMonth");
	String channel = (String) request.getAttribute("SelectedChannel");
	String month = (String) request.getAttribute("SelectedTranMonth");
	channels.resetRows();
	if ((channel == null || channel.isEmpty()) && channels.nextRow()) {
		channel = channels.getValue("CHANNEL").toString();
	}
	months.resetRows();
	if ((month == null || month.isEmpty()) && months.nextRow()) {
		month = months.getValue("TRANS_MONTH").toString();
	}
	pageContext.setAttribute("channel", channel);
	pageContext.setAttribute("month", month);
%>
<html>
<head><title>DiRT Appeal Windows</title></head>
<body>
<h1>DiRT Appeal Windows</h1>
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="DiRTAppealWindowViewCommand">
<input type="hidden" name="FunctionType" value="Filter">
Channel <select name="ddChannel">
<% channels.resetRows(); while (channels.nextRow()) { pageContext.setAttribute("v", channels.getValue("CHANNEL")); %>
<option <c:if test="${v == channel}">selected</c:if>><c:out value="${v}"/></option>
<% } %>
</select>
Month <select name="ddTranMonth">
<% months.resetRows(); while (months.nextRow()) { pageContext.setAttribute("v", months.getValue("TRANS_MONTH")); %>
<option <c:if test="${v == month}">selected</c:if>><c:out value="${v}"/></option>
<% } %>
</select>
<input type="submit" value="Filter">
</form>
<table border="1">
<tr><th>Channel</th><th>Month</th><th>Appeal window (days)</th><th>Final appeal date</th><th>Payment date</th><th>Final calc date</th><th>Updated</th><th></th></tr>
<%
	SearchResults windows = (SearchResults) request.getAttribute("AppealWindowList");
	windows.resetRows();
	while (windows.nextRow()) {
		for (String column : new String[] { "APPEAL_WINDOW", "FINAL_APPEAL_DATE", "PAYMENT_DATE", "FINAL_CALC_DATE", "UPDATED_BY", "UPDATED_DATE" }) {
			Object value = windows.getValue(column);
			pageContext.setAttribute(column, value instanceof java.util.Date ? new CCADate((java.util.Date) value) : value);
		}
%>
<tr><td><c:out value="${channel}"/></td><td><c:out value="${month}"/></td>
<td>${APPEAL_WINDOW}</td><td>${FINAL_APPEAL_DATE}</td><td>${PAYMENT_DATE}</td><td>${FINAL_CALC_DATE}</td><td><c:out value="${UPDATED_DATE} ${UPDATED_BY}"/></td>
<td><c:url var="edit" value="CCAServlet"><c:param name="Command" value="DiRTAppealWindowEditCommand"/><c:param name="Channel" value="${channel}"/><c:param name="TransMonth" value="${month}"/></c:url><a href="<c:out value='${edit}'/>">Edit</a></td></tr>
<% } %>
</table>
<p><a href="CCAServlet?Command=DiRTRulesSearchCommand">Rules</a> <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
