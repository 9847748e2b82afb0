<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>WFM Search</title>
<script>
// fills a criterion's value list from WFMAjaxCommand (values joined by ~)
var lists = {WFM_STATUS: 'wfm status', DR_STATUS: 'status', CHANNEL: 'channel', ASSIGNEE_NAME: 'assignee', REQUEST_TYPE: 'request type'};
function load(i) {
	var col = document.getElementsByName('Criteria_' + i)[0].value.slice(0, -2), dd = document.getElementsByName('ValueDropDown_' + i)[0];
	dd.innerHTML = '';
	if (!lists[col]) return;
	fetch('CCAServlet?Command=WFMAjaxCommand&dropdown=' + encodeURIComponent(lists[col])).then(function(r) { return r.text(); }).then(function(t) {
		t.split('~').forEach(function(v) { if (v) dd.add(new Option(v, v)); });
	});
}
</script>
</head>
<body>
<h1>Search WFM appeals</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WFMSearchCriteriaEvaluateCommand">
<table border="1">
<tr><th>Criteria</th><th>Operator</th><th>Value (text, lists comma separated)</th><th>or pick values</th></tr>
<c:forEach begin="1" end="6" var="i">
<tr>
  <td><select name="Criteria_${i}" onchange="load(${i})"><option value="NullCriteria_${i}"></option>
  <c:forTokens items="APPEAL_ID:Appeal ID,WFM_STATUS:WFM Status,DR_STATUS:DR Status,ASSIGNEE_NAME:Assigned To,REQUEST_TYPE:Request Type,CHANNEL:Channel,DEALER_NAME:Dealer,AGE_OF_APPEAL:Appeal Age,APPEAL_COUNT:Escalation Count" delims="," var="col">
    <option value="${col.split(':')[0]}_${i}"><c:out value="${col.split(':')[1]}"/></option>
  </c:forTokens></select></td>
  <td><select name="Operator1_${i}">
  <c:forTokens items="Equals,NotEqual,LessThan,LessThanOrEqual,GreaterThan,GreaterThanOrEqual,In,NotIn,Contains" delims="," var="op">
    <option value="${op}_${i}">${op}</option>
  </c:forTokens></select></td>
  <td><input type="text" name="ValueTextArea_${i}"></td>
  <td><select name="ValueDropDown_${i}" multiple size="3"></select></td>
</tr>
</c:forEach>
</table>
<p>Join criteria with <select name="AndOr"><option>AND</option><option>OR</option></select></p>
<p>Sort by
<c:forEach begin="1" end="3" var="i">
  <select name="SortCriteria_${i}"><option value="NullSort_${i}"></option>
  <c:forTokens items="APPEAL_ID:Appeal ID,WFM_STATUS:WFM Status,DR_STATUS:DR Status,ASSIGNEE_NAME:Assigned To,REQUEST_TYPE:Request Type,CHANNEL:Channel,DEALER_NAME:Dealer,AGE_OF_APPEAL:Appeal Age,APPEAL_COUNT:Escalation Count" delims="," var="col">
    <option value="Sort${col.split(':')[0]}_${i}"><c:out value="${col.split(':')[1]}"/></option>
  </c:forTokens></select>
  <select name="Asc_Dsc_${i}"><option value="ASC_${i}">ASC</option><option value="DESC_${i}">DESC</option></select>
</c:forEach>
</p>
<input type="submit" value="Search">
</form>
<p><a href="CCAServlet?Command=SavedSearchesCommand">Saved searches</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
