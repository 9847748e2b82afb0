<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%
	// whereClause comes URL-encoded from the command; links hand it and the order on as they are.
	Object where = request.getAttribute("whereClause");
	Object order = request.getAttribute("orderByClause");
	pageContext.setAttribute("filter", "&whereClause=" + (where == null ? "" : where)
		+ "&orderByClause=" + java.net.URLEncoder.encode(order == null ? "" : order.toString(), "UTF-8"));
%>
<html>
<head><title><c:out value="${pageTitle}"/></title></head>
<body>
<h1><c:out value="${pageTitle}"/></h1>
<c:if test="${showEditViewLinks and not empty whereClause}">
<p>Sort by name: <a href="CCAServlet?Command=SearchSPIFResultCommand&amp;whereClause=${whereClause}&amp;sortColumn=SPIF_NAME&amp;sortType=ASC">ascending</a>
<a href="CCAServlet?Command=SearchSPIFResultCommand&amp;whereClause=${whereClause}&amp;sortColumn=SPIF_NAME&amp;sortType=DESC">descending</a></p>
</c:if>
<table border="1">
<tr><th>SK</th><th>Name</th><th>Report name</th><th>Event type</th><th>Start</th><th>End</th><th>Amount</th><th>General ledger</th>
<th>Channel</th><th>Detail dealer type</th><th>Active</th><th></th></tr>
<c:forEach items="${SPIFList}" var="spif" varStatus="s">
<c:set var="listSK" value="${listSK}${s.first ? '' : ','}${spif.spifSK}"/>
<tr><td>${spif.spifSK}</td><td><c:out value="${spif.spifName}"/></td><td><c:out value="${spif.reportName}"/></td><td><c:out value="${spif.eventType}"/></td>
<td>${spif.startDate}</td><td>${spif.endDate}</td><td>${spif.spifAmount}</td><td><c:out value="${spif.generalLedger}"/></td>
<td><c:out value="${fn:join(spif.spifChannel, ', ')}"/></td><td><c:out value="${fn:join(spif.detailDealerType, ', ')}"/></td><td>${spif.activeFlag == 1 ? 'Yes' : 'No'}</td>
<td><c:if test="${showEditViewLinks}">
<c:forEach items="VIEW,EDIT,CLONE" var="openType"><a href="CCAServlet?Command=EditSPIFCommand&amp;spifID=${spif.spifSK}&amp;openType=${openType}<c:out value='${filter}'/>">${fn:toLowerCase(openType)}</a> </c:forEach>
</c:if>
<a href="CCAServlet?Command=AjaxSPIFCommand&amp;SubAction=GetSPIFAttributes&amp;spifID=${spif.spifSK}&amp;hist=${showEditViewLinks ? 'No' : 'Yes'}">attributes</a>
<a href="CCAServlet?Command=AjaxSPIFCommand&amp;SubAction=GetSpifTransSQL&amp;spifID=${spif.spifSK}">transaction SQL</a></td></tr>
</c:forEach>
</table>
<c:if test="${not empty listSK}">
<p><a href="CCAServlet?Command=ExportSPIFCommand&amp;listSK=${listSK}">Export as CSV</a>
<a href="CCAServlet?Command=ExportSPIFCommand&amp;listSK=${listSK}&amp;exportChangeHistory=yes">Export with change history</a></p>
</c:if>
<p><a href="CCAServlet?Command=GenerateCurrentSPIFListCommand">Current SPIFs</a> <a href="CCAServlet?Command=SearchSPIFCommand">Search SPIFs</a>
<a href="CCAServlet?Command=AddSPIFCommand">Add a SPIF</a> <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
