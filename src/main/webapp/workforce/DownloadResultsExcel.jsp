<%@ page contentType="application/vnd.ms-excel; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %><%
	response.setHeader("Content-Disposition", "attachment; filename=WFMSearchResults.csv");
%>${headerRow}
<c:forEach items="${exportWFMResults}" var="a">${a.id},"${fn:replace(a.workForceMgrStatus, '"', '""')}","${fn:replace(a.disputeResStatus, '"', '""')}","${fn:replace(a.assignee, '"', '""')}","${fn:replace(a.requestType, '"', '""')}","${fn:replace(a.requestSubType, '"', '""')}","${fn:replace(a.channel, '"', '""')}","${fn:replace(a.dealer, '"', '""')}",${a.age},${a.appealCount}
</c:forEach>
