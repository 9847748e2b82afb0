<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>WFM Inbox</title></head>
<body>
<h1>My WFM inbox</h1>
<p>Sorted by <c:out value="${sortColumn} ${sortType}"/></p>
<table border="1">
<tr>
<c:forTokens items="C.APPEAL_ID:Appeal ID,WFM_STATUS:WFM Status,APPEAL_STATUS:DR Status,REQUEST_TYPE:Request Type,REQUEST_SUB_TYPE:Request Sub Type,CHANNEL:Channel,DEALER:Dealer,APPEAL_AGE:Appeal Age,APPEAL_COUNT:Escalation Count" delims="," var="col">
  <c:set var="name" value="${col.split(':')[0]}"/>
  <th><a href="CCAServlet?Command=ViewInboxCommand&amp;orderColumn=${name}&amp;orderType=${sortColumn == name && sortType == 'ASC' ? 'DESC' : 'ASC'}"><c:out value="${col.split(':')[1]}"/></a></th>
</c:forTokens>
</tr>
<c:forEach items="${appeals}" var="a">
<tr>
  <td><a href="CCAServlet?Command=AppealDetailsCommand&amp;APPEAL_ID=${a.id}">${a.id}</a></td>
  <td><c:out value="${a.workForceMgrStatus}"/></td><td><c:out value="${a.disputeResStatus}"/></td>
  <td><c:out value="${a.requestType}"/></td><td><c:out value="${a.requestSubType}"/></td><td><c:out value="${a.channel}"/></td>
  <td><c:out value="${a.dealer}"/></td><td>${a.age}</td><td><c:out value="${a.appealCount}"/></td>
</tr>
</c:forEach>
</table>
<p><c:if test="${empty appeals}">No appeals are assigned to you.</c:if></p>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
