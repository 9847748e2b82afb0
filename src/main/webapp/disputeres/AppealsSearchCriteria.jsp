<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Search appeals</title>
<script>
// fills a criterion's value list from AjaxCommand (values joined by ~)
var lists = {AGENT_CODE_SCID: 'AGENT_CODE', TECHNOLOGY: 'technology', REQUEST_TYPE: 'request type', REQUEST_SUB_TYPE: 'request sub type', PABATCH: 'PABATCH'};
function load(i) {
	var col = document.getElementsByName('Criteria_' + i)[0].value.slice(0, -2), dd = document.getElementsByName('ValueDropDown_' + i)[0];
	dd.innerHTML = '';
	document.getElementsByName('ValueTextArea_' + i)[0].required = i == 1 && !lists[col];
	if (!lists[col]) return;
	fetch('CCAServlet?Command=AjaxCommand&dropdown=' + encodeURIComponent(lists[col])).then(function(r) { return r.text(); }).then(function(t) {
		t.split('~').forEach(function(v) { if (v) dd.add(new Option(v, v)); });
	});
}
</script>
</head>
<body>
<h1>Search appeals</h1>
<p>Role: <c:out value="${sessionScope.role}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SearchCriteriaEvaluateCommand">
Appeal ID <input name="appealID" required> <input type="submit" value="Find">
</form>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SearchCriteriaEvaluateCommand">
<table>
<tr><th>Field</th><th>Operator</th><th>Value (dates MM-DD-YYYY, lists a,b)</th><th>or pick a value</th></tr>
<c:forEach begin="1" end="6" var="n">
<tr><td><select name="Criteria_${n}" ${n == 1 ? 'required' : ''} onchange="load(${n})">
  <option value="${n == 1 ? '' : 'Null_'.concat(n)}"></option>
  <c:forTokens items="APPEAL_ID,BATCH_ID,AGENT_CODE_SCID,VENDOR_ID,SUBMITTER_ID,CUSTOMER_NAME,BAN,PTN_MIN,IMEI_SIM_ESN_MEID_MACID,TECHNOLOGY,REQUEST_TYPE,REQUEST_SUB_TYPE,APPEAL_STATUS,TRANSACTION_DATE,SUBMISSION_DATE,PABATCH" delims="," var="f">
  <option value="${f}_${n}">${f}</option>
  </c:forTokens></select></td>
<td><select name="Operator1_${n}">
  <c:if test="${n > 1}"><option value="Null_${n}"></option></c:if>
  <c:forTokens items="Equals,NotEqual,LessThan,LessThanOrEqual,GreaterThan,GreaterThanOrEqual,In,NotIn,Contains" delims="," var="o">
  <option value="${o}_${n}">${o}</option>
  </c:forTokens></select></td>
<td><input name="ValueTextArea_${n}" ${n == 1 ? 'required' : ''}></td>
<td><select name="ValueDropDown_${n}"></select></td></tr>
</c:forEach>
</table>
<p>Join criteria with <select name="AndOr"><option>AND</option><option>OR</option></select></p>
<p>Sort by
<c:forEach begin="1" end="3" var="n">
<select name="SortCriteria_${n}"><option value="Null_${n}"></option>
  <c:forTokens items="APPEAL_ID,BATCH_ID,AGENT_CODE_SCID,CUSTOMER_NAME,TECHNOLOGY,REQUEST_TYPE,APPEAL_STATUS,TRANSACTION_DATE,SUBMISSION_DATE" delims="," var="f">
  <option value="Srt_${f}_${n}">${f}</option>
  </c:forTokens></select>
<select name="Asc_Dsc_${n}"><option value="asc_${n}">asc</option><option value="desc_${n}">desc</option></select>
</c:forEach></p>
<input type="submit" value="Search">
</form>
<p><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></p>
</body>
</html>
