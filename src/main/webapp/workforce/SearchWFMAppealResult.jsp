<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>WFM Search Results</title>
<script>
// hands the ticked appeals to a bulk action as one comma list
function pick(form) {
	var ids = [];
	document.querySelectorAll('input[name=appeal]:checked').forEach(function(b) { ids.push(b.value); });
	form.selectedAppeals.value = ids.join(',');
	form.selectCount.value = ids.length;
	return ids.length > 0;
}
</script>
</head>
<body>
<h1>WFM search results</h1>
<p>Total records: <span id="totalRecords">${totalRecords}</span></p>
<table border="1">
<tr><th></th>
<c:forTokens items="APPEAL_ID:Appeal ID,WFM_STATUS:WFM Status,APPEAL_STATUS:DR Status,USERNAME:Assigned To,REQUEST_TYPE:Request Type,REQUEST_SUB_TYPE:Request Sub Type,CHANNEL:Channel,DEALER:Dealer,APPEAL_AGE:Appeal Age,APPEAL_COUNT:Escalation Count" delims="," var="col">
  <c:set var="name" value="${col.split(':')[0]}"/>
  <c:url var="sortUrl" value="CCAServlet">
    <c:param name="Command" value="WFMSearchCriteriaEvaluateCommand"/>
    <c:param name="SK" value="${SK}"/>
    <c:param name="whereClause" value="${whereClause}"/>
    <c:param name="totalRecords" value="${totalRecords}"/>
    <c:param name="sortColumn" value="${name}"/>
    <c:param name="sortType" value="${sortType == 'ASC' ? 'DESC' : 'ASC'}"/>
  </c:url>
  <th><a href="${sortUrl}"><c:out value="${col.split(':')[1]}"/></a></th>
</c:forTokens>
</tr>
<c:forEach items="${appeals}" var="a">
<tr>
  <td><input type="checkbox" name="appeal" value="${a.id}"></td>
  <td><a href="CCAServlet?Command=AppealDetailsCommand&amp;APPEAL_ID=${a.id}">${a.id}</a></td>
  <td><c:out value="${a.workForceMgrStatus}"/></td><td><c:out value="${a.disputeResStatus}"/></td><td><c:out value="${a.assignee}"/></td>
  <td><c:out value="${a.requestType}"/></td><td><c:out value="${a.requestSubType}"/></td><td><c:out value="${a.channel}"/></td>
  <td><c:out value="${a.dealer}"/></td><td>${a.age}</td><td><c:out value="${a.appealCount}"/></td>
</tr>
</c:forEach>
</table>
<p>Sorted by <c:out value="${sortColumn} ${sortType}"/></p>
<%-- the sort links carry {PERCENT} and {PLUS}; saving and downloading take the clause they run --%>
<c:set var="runClause" value="${fn:replace(fn:replace(whereClause, '{PERCENT}', '%'), '{PLUS}', '+')}"/>
<c:url var="saveUrl" value="CCAServlet">
  <c:param name="Command" value="DisplaySaveSearchByNameCommand"/>
  <c:param name="whereClause" value="${runClause}"/>
  <c:param name="orderByClause" value="${orderByClause}"/>
</c:url>
<c:url var="downloadUrl" value="CCAServlet">
  <c:param name="Command" value="WFMDownloadCommand"/>
  <c:param name="whereClause" value="${runClause}"/>
</c:url>
<p><a href="${saveUrl}">Save this search</a> | <a href="${downloadUrl}">Download results</a></p>
<c:if test="${analystType == 'ResearchNonAnalyst' || analystType == 'QCNonAnalyst'}">
<c:forTokens items="AssignAnalystCommand:Assign analyst,ChangeWFMStatusCommand:Change WFM status" delims="," var="action">
<form method="post" action="CCAServlet" onsubmit="return pick(this)">
  <input type="hidden" name="Command" value="${action.split(':')[0]}">
  <input type="hidden" name="selectedAppeals"><input type="hidden" name="selectCount">
  <input type="hidden" name="SK" value="${SK}"><input type="hidden" name="whereClause" value="<c:out value='${whereClause}'/>">
  <input type="submit" value="${action.split(':')[1]} for the ticked appeals">
</form>
</c:forTokens>
</c:if>
<p><a href="CCAServlet?Command=SearchWFMCommand">New search</a> | <a href="CCAServlet?Command=SavedSearchesCommand">Saved searches</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
