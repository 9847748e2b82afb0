<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Banner preview</title></head>
<body>
<h1>Banner preview</h1>
<p class="banner"><font size="<c:out value="${fontSize}"/>" color="<c:out value="${fontColor}"/>"><c:out value="${message}"/></font></p>
<c:set var="b" value="${sessionScope.banner}"/>
<p>From <c:out value="${b.startDate}"/> to <c:out value="${b.endDate}"/>, priority <c:out value="${b.priority}"/>,
<c:out value="${b.messageLocation}"/> page, for: <c:out value="${b.getAllJobTitles('')}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="ProcessBannerMessageCommand">
<input type="hidden" name="actionType" value="<c:out value="${actionType}"/>">
<input type="hidden" name="SK" value="${b.SK}">
<input type="hidden" name="MessageText" value="<c:out value="${b.message}"/>">
<input type="hidden" name="startDate" value="<c:out value="${b.startDate}"/>">
<input type="hidden" name="endDate" value="<c:out value="${b.endDate}"/>">
<input type="hidden" name="priority" value="${b.priority}">
<input type="hidden" name="fontSize" value="<c:out value="${b.fontSize}"/>">
<input type="hidden" name="fontColor" value="<c:out value="${b.fontColor}"/>">
<input type="hidden" name="messageLocation" value="<c:out value="${b.messageLocation}"/>">
<c:forEach items="${b.allJobTitles}" var="title">
<input type="hidden" name="assigned" value="<c:out value="${title}"/>">
</c:forEach>
<input type="submit" value="<c:out value="${actionType}"/>">
</form>
<p><a href="CCAServlet?Command=MessageCenterCommand&amp;FunctionType=PreviewedMsg&amp;actionType=<c:out value="${actionType}"/>">Change</a></p>
</body>
</html>
