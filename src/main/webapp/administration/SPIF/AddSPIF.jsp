<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.intranet.calculationAppeals.presentation.controller.administration.SPIF.OperatorEnum" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%
	// A saved attribute keeps its operator as SQL text; the form names it by its code.
	java.util.Map<String, String> operatorCodes = new java.util.HashMap<String, String>();
	for (OperatorEnum operator : OperatorEnum.values()) {
		operatorCodes.put(operator.value, operator.dispValue);
	}
	pageContext.setAttribute("operatorCodes", operatorCodes);
%>
<c:set var="spif" value="${sessionScope.spifobj}"/>
<c:set var="quote" value="'"/>
<c:set var="readonly" value="${commandType == 'READONLY' ? 'disabled' : ''}"/>
<c:set var="channels" value=",${fn:join(spif.spifChannel, ',')},"/>
<c:set var="dealers" value=",${fn:join(spif.detailDealerType, ',')},"/>
<html>
<head><title><c:out value="${pageTitle}"/></title></head>
<body>
<h1><c:out value="${pageTitle}"/></h1>
<%-- Msg is the command's HTML list of what to correct. --%>
<c:if test="${not empty Msg}"><div class="message">${Msg}</div></c:if>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveSPIFCommand">
<input type="hidden" name="CommandType" value="${commandType}">
<input type="hidden" name="hdnSpifSK" value="<c:out value='${spif.spifSKForDisplay}'/>">
<input type="hidden" name="whereClause" value="<c:out value='${whereClause}'/>">
<input type="hidden" name="orderByClause" value="<c:out value='${orderByClause}'/>">
<table>
<tr><th>SPIF name</th><td><input name="spifName" value="<c:out value='${spif.spifNameForDisplay}'/>" ${readonly}></td></tr>
<tr><th>Event type</th><td><select name="ddEventType" ${readonly}><option></option>
<c:forEach items="${eventtypeList}" var="v"><option <c:if test="${v == spif.eventType}">selected</c:if>><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><th>Start date (MM-DD-YYYY)</th><td><input name="hdn_startDate" value="<c:out value='${spif.startDateForDisplay}'/>" ${readonly}></td></tr>
<tr><th>End date (MM-DD-YYYY)</th><td><input name="hdn_endDate" value="<c:out value='${spif.endDateForDisplay}'/>" ${readonly}></td></tr>
<tr><th>Amount</th><td><input name="flatRate" value="<c:out value='${spif.spifAmountForDisplay}'/>" ${readonly}></td></tr>
<tr><th>General ledger</th><td><select name="ddGeneralLedger" ${readonly}><option></option>
<c:forEach items="${GeneralLedgerList}" var="v"><option <c:if test="${v == spif.generalLedger}">selected</c:if>><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><th>Channel</th><td><select name="ddChannel" multiple ${readonly}>
<c:forEach items="${channelList}" var="v"><c:set var="key" value=",${v},"/><option <c:if test="${fn:contains(channels, key)}">selected</c:if>><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><th>Detail dealer type</th><td><select name="ddDetailDealerType" multiple ${readonly}>
<c:forEach items="${channelDetailDealerTypeList}" var="v"><c:set var="key" value=",${fn:substringAfter(v, '~')},"/><option <c:if test="${fn:contains(dealers, key)}">selected</c:if>><c:out value="${v}"/></option></c:forEach></select></td></tr>
<tr><th>Report name</th><td><input name="txtSPIFReportName" value="<c:out value='${spif.reportNameForDisplay}'/>" ${readonly}></td></tr>
<tr><th>Inactive</th><td><input type="checkbox" name="chkDelete" <c:if test="${not empty spif.spifSK and spif.activeFlag == 0}">checked</c:if> ${readonly}></td></tr>
</table>
<h2>Attributes</h2>
<%-- The command reads the attribute rows from the second on; the first is an empty row. --%>
<input type="hidden" name="ddAttribute1" value=""><input type="hidden" name="ddOperator1" value=""><input type="hidden" name="hdnAttribSK" value="">
<table border="1">
<tr><th>Attribute</th><th>Operator</th><th>Value</th></tr>
<c:set var="used" value=","/>
<c:forEach items="${spif.spifAttributes}" var="attr"><c:set var="used" value="${used}${attr.spifMappingSK},"/></c:forEach>
<c:forEach items="${spif.spifAttributes}" var="attr">
<c:set var="mapping" value="${sessionScope.DB_ATTR_MAP_CACHE[attr.spifMappingSK]}"/>
<%@ include file="SPIFAttributeRow.jspf" %>
</c:forEach>
<c:forEach items="${sessionScope.DB_ATTR_MAP_CACHE}" var="entry">
<c:set var="key" value=",${entry.key},"/>
<c:if test="${entry.value.isAttribute and not fn:contains(used, key)}">
<c:set var="mapping" value="${entry.value}"/><c:remove var="attr"/>
<%@ include file="SPIFAttributeRow.jspf" %>
</c:if>
</c:forEach>
</table>
<c:if test="${empty readonly}"><p><input type="submit" value="Save"></p></c:if>
</form>
<c:if test="${empty readonly}">
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="AjaxSPIFCommand"><input type="hidden" name="SubAction" value="DoesSPIFNameExists">
<input name="spifName"> <input type="submit" value="Is this name taken?">
</form>
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="AjaxSPIFCommand"><input type="hidden" name="SubAction" value="filterVendorNames">
<select name="selected_detailed_dealers[]" multiple><c:forEach items="${channelDetailDealerTypeList}" var="v"><option><c:out value="${v}"/></option></c:forEach></select>
<input type="submit" value="Vendor names of these dealer types">
</form>
</c:if>
<p><a href="CCAServlet?Command=GenerateCurrentSPIFListCommand">Current SPIFs</a> <a href="CCAServlet?Command=AjaxSPIFCommand&amp;SubAction=reactivateSession">Keep my session</a>
<a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
