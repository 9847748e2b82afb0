<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
	// The filter shows the chosen channel, month and stage, or the first of each as the command takes them.
	SearchResults channels = (SearchResults) request.getAttribute("DistinctChannel");
	SearchResults months = (SearchResults) request.getAttribute("DistinctTransMonth");
	SearchResults stages = (SearchResults) request.getAttribute("DistinctStage");
	String channel = (String) request.getAttribute("SelectedChannel");
	String month = (String) request.getAttribute("SelectedTranMonth");
	String step = (String) request.getAttribute("SelectedStep");
	String stepText = "";
	channels.resetRows();
	if ((channel == null || channel.isEmpty()) && channels.nextRow()) {
		channel = channels.getValue("CHANNEL").toString();
	}
	months.resetRows();
	if ((month == null || month.isEmpty()) && months.nextRow()) {
		month = months.getValue("TRANS_MONTH").toString();
	}
	stages.resetRows();
	while (stages.nextRow()) {
		if (step == null || step.isEmpty() || step.equals(stages.getValue("APPEAL_DECISION_STAGE_SK").toString())) {
			step = stages.getValue("APPEAL_DECISION_STAGE_SK").toString();
			stepText = stages.getValue("STAGE_NAME").toString();
			break;
		}
	}
	pageContext.setAttribute("channel", channel);
	pageContext.setAttribute("month", month);
	pageContext.setAttribute("step", step);
	pageContext.setAttribute("stepText", stepText);
%>
<html>
<head><title>DiRT Rules</title></head>
<body>
<h1>DiRT Rules</h1>
<c:if test="${DiRTProcessingFlag}"><p class="message">The DiRT process is running.</p></c:if>
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="DiRTRulesSearchCommand">
<input type="hidden" name="Key" value="ApplyFilter">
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
Stage <select name="ddStep">
<% stages.resetRows(); while (stages.nextRow()) { pageContext.setAttribute("v", stages.getValue("APPEAL_DECISION_STAGE_SK").toString()); pageContext.setAttribute("t", stages.getValue("STAGE_NAME")); %>
<option value="${v}" <c:if test="${v == step}">selected</c:if>><c:out value="${t}"/></option>
<% } %>
</select>
<input type="submit" value="Filter">
</form>
<c:url var="select" value="CCAServlet"><c:param name="ddChannel" value="${channel}"/><c:param name="ddTranMonth" value="${month}"/><c:param name="ddStep" value="${step}"/><c:param name="SelectedStepText" value="${stepText}"/></c:url>
<table border="1">
<tr><th>Order</th><th>Description</th><th></th></tr>
<%
	SearchResults rules = (SearchResults) request.getAttribute("RuleList");
	rules.resetRows();
	while (rules.nextRow()) {
		pageContext.setAttribute("rule", rules.getValue("APPEAL_DECISION_RULE_SK"));
		pageContext.setAttribute("order", rules.getValue("RULE_ORDER"));
		pageContext.setAttribute("desc", rules.getValue("RULE_DESCRIPTION"));
%>
<tr><td>${order}</td><td><c:out value="${desc}"/></td><td>
<a href="CCAServlet?Command=DiRTRuleViewCommand&amp;Key=${rule}">View</a>
<a href="CCAServlet?Command=DiRTRuleSQLViewCommand&amp;Key=${rule}">SQL</a>
<a href="<c:out value='${select}'/>&amp;Command=DiRTRuleEditCommand&amp;Key=${rule}">Edit</a>
</td></tr>
<% } %>
</table>
<p><a href="<c:out value='${select}'/>&amp;Command=DiRTRuleEditCommand">Add a rule</a></p>
<p><a href="CCAServlet?Command=DiRTDataDictionaryListCommand">Data dictionary</a>
<a href="CCAServlet?Command=DiRTAppealWindowViewCommand">Appeal windows</a>
<a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
