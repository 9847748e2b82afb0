<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Change WFM Status</title></head>
<body>
<h1>Change the WFM status of <c:out value="${selectCount}"/> appeals</h1>
<p>Appeals: <c:forEach items="${lstAppeal}" var="id" varStatus="s"><c:out value="${id}"/>${s.last ? '' : ', '}</c:forEach></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveChangeWFMStatusCommand">
<input type="hidden" name="appealIds" value="<c:out value='${lstAppeal}'/>">
<input type="hidden" name="selectCount" value="<c:out value='${selectCount}'/>">
<input type="hidden" name="SK" value="<c:out value='${SK}'/>">
<input type="hidden" name="whereClause" value="<c:out value='${whereClause}'/>">
<table border="1">
<tr><th>WFM status</th><td><select name="selectedWFMStatus"><c:forEach items="${wfmStatusLst}" var="s"><option><c:out value="${s}"/></option></c:forEach></select></td></tr>
<tr><th>ddAppealStatus</th><td><select name="ddAppealStatus"><option></option><c:forEach items="${finalStatusValues}" var="s"><option><c:out value="${s}"/></option></c:forEach></select></td></tr>
<c:forTokens items="ddAddAPhone:addAPhone,ddContractLength:contractLength,ddDealership:dealerShip,ddLiabilityType:liability,ddNewUsedInd:newUsedInd,ddReasonCode:reasonCode,ddServiceType:serviceType,txtPhoneModel,txtDeviceCategory,txtIMEIMACID,txtPTNMin,txtSubscriberNumber,txtPlanNameSOC,txtLTSRank,txtMRC,txtTransactionDate,txtLastReactDate,txtInitSubActDate,txtRebatePlanCode,txtRebateOnFile,txtNumDaysActive,txtCommLineID,txtMRCADJ,txtAAPADJ,txtMDFADJ,txtIAIIURADJ,txtUPGRADJ,txtOverlayADJ,txtRISMIRADJ,txtRISWEBADJ,txtIBADJ,txtInstantRebateADJ,txtMailInRebateADJ,txtSalesFunded1ADJ,txtSalesFunded2ADJ,txtDollarAmount,txtReconUploadDt,txtResComments,txtChargebackAmount,txtChargebackDealer,txtChargebackPTN,txtChargebackIMEI,txtChargebackPeriod,txtQCNotes" delims="," var="f">
  <c:set var="p" value="${f.split(':')}"/>
  <tr><th>${p[0]}</th><td>
  <c:choose>
    <c:when test="${empty p[1]}"><input type="text" name="${p[0]}"></c:when>
    <c:otherwise><select name="${p[0]}"><option></option><c:forEach items="${requestScope[p[1]]}" var="o"><option><c:out value="${o}"/></option></c:forEach></select></c:otherwise>
  </c:choose></td></tr>
</c:forTokens>
</table>
<input type="submit" value="Save">
</form>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
