<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Assignment Criteria</title>
<script>
// the checked values of a list, joined as the command reads them (a','b), or All
function joinList(form, from, to) {
	var boxes = form.querySelectorAll("input[name='" + from + "']:checked"), values = [];
	for (var i = 0; i < boxes.length; i++) values.push(boxes[i].value);
	form.elements[to].value = values.length == 0 ? "All" : values.join("','");
}
function joinLists(form) {
	joinList(form, "channel", "selectedChannel");
	joinList(form, "dealer", "selectedDealer");
	joinList(form, "status", "selectedStatus");
	joinList(form, "reqtype", "selectedReqtype");
}
</script>
</head>
<body>
<h1>Assignment criteria of <c:out value="${criteriaName}"/> (<c:out value="${criteria.role}"/>)</h1>
<p>None checked in a list means All.</p>
<form method="post" action="CCAServlet" onsubmit="joinLists(this)">
<input type="hidden" name="Command" value="SaveCriteriaCommand">
<input type="hidden" name="mode" value="<c:out value='${mode}'/>">
<input type="hidden" name="criteriaId" value="<c:out value='${criteriaId}'/>">
<input type="hidden" name="criteriaIdRole" value="<c:out value='${criteria.role}'/>">
<input type="hidden" name="selectedChannel"><input type="hidden" name="selectedDealer">
<input type="hidden" name="selectedStatus"><input type="hidden" name="selectedReqtype">
<p>Channel<br>
<c:forEach items="${channel}" var="v"><label><input type="checkbox" name="channel" value="<c:out value='${v}'/>"${criteria.channel.contains(v) ? ' checked' : ''}> <c:out value="${v}"/></label><br></c:forEach></p>
<p>Dealer<br>
<c:forEach items="${dealer}" var="v"><label><input type="checkbox" name="dealer" value="<c:out value='${v}'/>"${criteria.dealer.contains(v.substring(v.indexOf('~') + 1)) ? ' checked' : ''}> <c:out value="${v}"/></label><br></c:forEach>
<label><input type="checkbox" name="chkExcludeDealer" value="Checked" ${checkExcludeDealer}> Exclude these dealers</label></p>
<p>Appeal status<br>
<c:forEach items="${criteria.role.startsWith('QC') ? ['Closed Approved/First Pass', 'Closed Approved/Escalated', 'Closed Denied/First Pass', 'Closed Denied/Escalated'] : ['IN REVIEW', 'ESCALATED']}" var="v">
<label><input type="checkbox" name="status" value="${v}"${criteria.appealstatus.contains(v) ? ' checked' : ''}> ${v}</label><br></c:forEach></p>
<p>Request type<br>
<c:forEach items="${requesttype}" var="v"><label><input type="checkbox" name="reqtype" value="<c:out value='${v}'/>"${criteria.requesttype.contains(v) ? ' checked' : ''}> <c:out value="${v}"/></label><br></c:forEach></p>
<p>Threshold <input type="text" name="threshold" value="${mode == 'update' ? criteria.threshold : ''}"></p>
<p><label><input type="checkbox" name="assignment" value="On"${criteria.assignment == 1 ? ' checked' : ''}> Auto-assignment on</label></p>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewHierarchyCommand">Hierarchy</a></p>
</body>
</html>
