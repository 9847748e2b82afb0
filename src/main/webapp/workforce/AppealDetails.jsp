<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Appeal Details</title>
<script>
// loads the WFM details of the appeal, then posts the forms on it and shows the answers
function load() {
	var details = document.getElementById('details');
	fetch('CCAServlet?Command=WFMDetailsCommand&SubAction=LoadWFMDetails&APPEAL_ID=' + encodeURIComponent(details.dataset.id))
		.then(function(r) { return r.text(); }).then(function(t) { details.innerHTML = t; });
}
function send(form, subAction) {
	var data = new URLSearchParams(new FormData(form));
	if (subAction) data.set('SubAction', subAction);
	if (form.ddAppealStatus) data.set('APPEAL_STATUS', form.ddAppealStatus.value);
	fetch('CCAServlet', {method: 'POST', body: data}).then(function(r) { return r.text(); })
		.then(function(t) { document.getElementById('answer').textContent = t; });
	return false;
}
</script>
</head>
<body onload="load()">
<h1>Appeal <c:out value="${param.APPEAL_ID}"/></h1>
<pre id="answer"></pre>
<div id="details" data-id="<c:out value='${param.APPEAL_ID}'/>"></div>
<p><a href="CCAServlet?Command=ViewInboxCommand">WFM inbox</a> | <a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
