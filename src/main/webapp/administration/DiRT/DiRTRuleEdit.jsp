<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Rule</title></head>
<body>
<h1>${empty RuleItem.key ? 'Add' : 'Edit'} DiRT Rule</h1>
<%-- The message may carry line breaks and the rule's SQL as the command builds them. --%>
<c:if test="${not empty ErrorMessage}"><p class="message">${ErrorMessage}</p></c:if>
<p>Channel <c:out value="${SelectedChannel}"/>, month <c:out value="${SelectedTranMonth}"/>, stage <c:out value="${SelectedStepText}"/>
<c:if test="${not empty RuleItem.key}">, rule <c:out value="${RuleItem.key}"/>, order <c:out value="${RuleItem.order}"/>, cost <c:out value="${RuleItem.sqlCost}"/></c:if></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="DiRTRuleEditCommand">
<input type="hidden" name="Action" value="${empty RuleItem.key ? 'Add' : 'Submit'}">
<input type="hidden" name="Key" value="<c:out value='${RuleItem.key}'/>">
<input type="hidden" name="SelectedChannel" value="<c:out value='${SelectedChannel}'/>">
<input type="hidden" name="SelectedTranMonth" value="<c:out value='${SelectedTranMonth}'/>">
<input type="hidden" name="SelectedStep" value="<c:out value='${SelectedStep}'/>">
<input type="hidden" name="SelectedStepText" value="<c:out value='${SelectedStepText}'/>">
<p>Description <input name="ruleDesc" size="80" value="<c:out value='${RuleItem.description}'/>"></p>
<p>SQL<br><textarea name="ruleSQL" rows="12" cols="100"><c:out value="${RuleItem.sqlText}"/></textarea></p>
<c:if test="${not empty RuleItem.key}"><p><label><input type="checkbox" name="deleteRule"> Delete this rule</label></p></c:if>
<input type="submit" value="Save">
</form>
<c:url var="back" value="CCAServlet"><c:param name="Command" value="DiRTRulesSearchCommand"/><c:param name="Key" value="ApplyFilter"/><c:param name="ddChannel" value="${SelectedChannel}"/><c:param name="ddTranMonth" value="${SelectedTranMonth}"/><c:param name="ddStep" value="${SelectedStep}"/></c:url>
<p><a href="<c:out value='${back}'/>">Back to the rules</a></p>
</body>
</html>
