<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Rule</title></head>
<body>
<h1>DiRT Rule <c:out value="${RuleItem.key}"/></h1>
<table border="1">
<tr><th>Channel</th><td><c:out value="${RuleItem.channel}"/></td></tr>
<tr><th>Month</th><td><c:out value="${RuleItem.transMonth.dateWithYearDashMMM}"/></td></tr>
<tr><th>Stage</th><td><c:out value="${RuleItem.stageName}"/></td></tr>
<tr><th>Name</th><td><c:out value="${RuleItem.name}"/></td></tr>
<tr><th>Description</th><td><c:out value="${RuleItem.description}"/></td></tr>
<tr><th>Order</th><td><c:out value="${RuleItem.order}"/></td></tr>
<tr><th>SQL cost</th><td><c:out value="${RuleItem.sqlCost}"/></td></tr>
<tr><th>Updated</th><td><c:out value="${RuleItem.updatedDate} ${RuleItem.updatedBy}"/></td></tr>
</table>
<p><a href="CCAServlet?Command=DiRTRuleSQLViewCommand&amp;Key=<c:out value='${RuleItem.key}'/>">SQL</a>
<a href="CCAServlet?Command=DiRTRulesSearchCommand">Rules</a></p>
</body>
</html>
