<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Appeal Window</title></head>
<body>
<h1>Appeal Window: <c:out value="${param.Channel} ${param.TransMonth}"/></h1>
<c:if test="${empty AppealWindowItem}"><p class="message">The appeal window was not saved; enter a number of days and dates as MM-DD-YYYY.</p></c:if>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="DiRTAppealWindowEditCommand">
<input type="hidden" name="Action" value="Submit">
<input type="hidden" name="Channel" value="<c:out value='${param.Channel}'/>">
<input type="hidden" name="TransMonth" value="<c:out value='${param.TransMonth}'/>">
<input type="hidden" name="FunctionType" value="Filter">
<input type="hidden" name="ddChannel" value="<c:out value='${param.Channel}'/>">
<input type="hidden" name="ddTranMonth" value="<c:out value='${param.TransMonth}'/>">
<p>Appeal window (days) <input name="appealWindow" value="<c:out value='${empty AppealWindowItem ? param.appealWindow : AppealWindowItem.appealWindow}'/>"></p>
<p>Payment date (MM-DD-YYYY) <input name="paymentDate" value="<c:out value='${empty AppealWindowItem ? param.paymentDate : AppealWindowItem.paymentDate.dateWithMMddyyyDash}'/>"></p>
<p>Final calc date (MM-DD-YYYY) <input name="finalCalcDate" value="<c:out value='${empty AppealWindowItem ? param.finalCalcDate : AppealWindowItem.finalCalcDate.dateWithMMddyyyDash}'/>"></p>
<c:if test="${not empty AppealWindowItem}"><p>Updated <c:out value="${AppealWindowItem.updatedDate} ${AppealWindowItem.updatedBy}"/></p></c:if>
<input type="submit" value="Save">
</form>
<c:url var="back" value="CCAServlet"><c:param name="Command" value="DiRTAppealWindowViewCommand"/><c:param name="FunctionType" value="Filter"/><c:param name="ddChannel" value="${param.Channel}"/><c:param name="ddTranMonth" value="${param.TransMonth}"/></c:url>
<p><a href="<c:out value='${back}'/>">Back to the appeal windows</a></p>
</body>
</html>
