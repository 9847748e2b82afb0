<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- The WFM details of one appeal, loaded into AppealDetails.jsp; its forms are posted by send() there. --%>
<h2>Appeal detail</h2>
<table border="1">
<c:forTokens items="appealID:Appeal ID,appealStatus:DR Status,requestType:Request Type,requestSubType:Request Sub Type,vendorName:Dealer,dealerType:Dealer Type,agentCodeSCID:Agent Code/SCID,technology:Technology,customerName:Customer Name,BAN:BAN,ptnMin:PTN/MIN,imeiMACID:IMEI/MACID,phoneModel:Phone Model,planNameSOC:Plan Name/SOC,addAPhone:ADD-A-PHONE,ltsRank:LTS Rank,monthlyRecurringCharge:MRC,commissionPaid:Commission Paid,commissionDue:Commission Due,transactionDate:Transaction Date,directShip:Direct Ship,contractLength:Contract Length,rebateLifeOnFile:Rebate Life On File,liabilityType:Liability Type,appealComment:Submitter Comments,submissionDate:Submitted,dateAssigned:Assigned,assignedToName:Assigned To,appealAge:Appeal Age,appealCount:Escalation Count" delims="," var="f">
  <tr><th><c:out value="${f.split(':')[1]}"/></th><td><c:out value="${content_detail[f.split(':')[0]]}"/></td></tr>
</c:forTokens>
</table>

<h2>Research</h2>
<c:forEach items="${sessionScope.categories}" var="cat">
  <h3><c:out value="${cat.name}"/></h3>
  <c:forEach items="${cat.researchSQLs}" var="rs">
    <h4><c:out value="${rs.sqlName}"/></h4>
    <c:if test="${!rs.validSql}"><p class="error"><c:out value="${rs.sqlErrorMsg}"/></p></c:if>
    <table border="1">
      <tr><c:forEach items="${rs.selectColumns}" var="col"><th><c:out value="${col}"/></th></c:forEach></tr>
      <c:forEach items="${rs.researchData}" var="row"><tr><c:forEach items="${row}" var="v"><td><c:out value="${v}"/></td></c:forEach></tr></c:forEach>
    </table>
  </c:forEach>
</c:forEach>

<h2>Resolution</h2>
<p>WFM status <c:out value="${res_detail.wfmStatus}"/>, access <c:out value="${readOnlyFlag}"/>
<c:if test="${hasRightsToEditAppeal == 'true'}">, another analyst works this appeal</c:if></p>
<c:if test="${wfmStatusReadOnlyFlag == 'Writeable'}">
<form onsubmit="return send(this)">
  <input type="hidden" name="Command" value="SaveWFMStatusCommand"><input type="hidden" name="APPEAL_ID" value="<c:out value='${content_detail.appealID}'/>">
  <select name="WFM_STATUS"><c:forEach items="${statusValues}" var="s"><option ${s == res_detail.wfmStatus ? 'selected' : ''}><c:out value="${s}"/></option></c:forEach></select>
  <input type="submit" value="Set WFM status">
</form>
</c:if>
<form id="resolution" onsubmit="return false">
  <input type="hidden" name="Command" value="WFMDetailsCommand"><input type="hidden" name="APPEAL_ID" value="<c:out value='${content_detail.appealID}'/>">
  <input type="hidden" name="REQUEST_TYPE" value="<c:out value='${content_detail.requestType}'/>">
  <input type="hidden" name="hdnAssignedAnalyst" value="<c:out value='${res_detail.assignedAnalyst}'/>">
  <table border="1">
  <tr><th>ddWFMStatus</th><td><select name="ddWFMStatus"><c:forEach items="${statusValues}" var="s"><option ${s == res_detail.wfmStatus ? 'selected' : ''}><c:out value="${s}"/></option></c:forEach></select></td></tr>
  <tr><th>ddAppealStatus</th><td><select name="ddAppealStatus"><c:forEach items="${finalStatusValues}" var="s"><option ${s == res_detail.appealFinalStatus ? 'selected' : ''}><c:out value="${s}"/></option></c:forEach></select></td></tr>
  <c:forTokens items="txtPhoneModel:phoneModel,txtDeviceCategory:deviceCategory,ddNewUsedInd:resolutionIndicator:newUsedInd,txtIMEIMACID:imeiMACID,txtPTNMin:ptnMin,txtSubscriberNumber:subscriberNumber,txtPlanNameSOC:planNameSOC,ddAddAPhone:addAPhone:addAPhone,txtLTSRank:ltsRank,txtMRC:MRC,txtTransactionDate:transactionDate,txtLastReactDate:lastReactDate,txtInitSubActDate:resolutionInitSubActDate,ddDealership:directShip:dealerShip,txtRebatePlanCode:rebatePlanCode,ddContractLength:contractLength:contractLength,txtRebateOnFile:rebateOnLife,txtNumDaysActive:numberOfDaysActive,ddLiabilityType:liabilityType:liability,txtCommLineID:commLineID,txtMRCADJ:mrcADJ,txtAAPADJ:aapADJ,txtMDFADJ:mdfADJ,txtIAIIURADJ:iai_iurADJ,txtUPGRADJ:upgrADJ,txtOverlayADJ:overlayADJ,txtRISMIRADJ:rismirADJ,txtRISWEBADJ:riswebADJ,txtInstallBilledADJ:ibADJ,txtInstantRebateADJ:instantRebateADJ,txtMailInRebateADJ:mailInRebateADJ,txtSalesFunded1ADJ:salesFunded1ADJ,txtSalesFunded2ADJ:salesFunded2ADJ,txtDollarAmount:dollarAmount,ddServiceType:serviceType:serviceType,ddReasonCode:reasonCode:reasonCode,txtReconUploadDt:reconcilerUploadDate,txtResComments:resolutionComments,txtChargebackAmount:chargebackAmount,txtChargebackDealer:chargebackDealer,txtChargebackPTN:chargebackPTN,txtChargebackIMEI:chargebackIMEI,txtChargebackPeriod:chargebackPeriod,resEvaluationID:evaluationId,resQCNotes:qcNotes" delims="," var="f">
    <c:set var="p" value="${f.split(':')}"/><c:set var="v" value="${res_detail[p[1]]}"/>
    <tr><th>${p[0]}</th><td>
    <c:choose>
      <c:when test="${empty p[2]}"><input type="text" name="${p[0]}" value="<c:out value='${v}'/>"></c:when>
      <c:otherwise><select name="${p[0]}"><option></option><c:forEach items="${sessionScope[p[2]]}" var="o"><option ${o == v ? 'selected' : ''}><c:out value="${o}"/></option></c:forEach></select></c:otherwise>
    </c:choose></td></tr>
  </c:forTokens>
  </table>
  <c:if test="${readOnlyFlag != 'ReadOnly'}">
  <c:forTokens items="ValidateResolutionData:Validate,SaveResolutionData:Save,SubmitWFMDetails:Submit" delims="," var="b">
    <button type="button" onclick="send(this.form, '${b.split(':')[0]}')">${b.split(':')[1]}</button>
  </c:forTokens>
  </c:if>
</form>

<h2>Research data</h2>
<form id="research" onsubmit="return send(this, 'UpdateResearchData')">
  <input type="hidden" name="Command" value="WFMDetailsCommand"><input type="hidden" name="APPEAL_ID" value="<c:out value='${content_detail.appealID}'/>">
  <input type="hidden" name="appealID" value="<c:out value='${content_detail.appealID}'/>">
  <table border="1">
  <c:forTokens items="resAppealMatchComments,resTransactionType,resMACIDHex,resMACIDDec,resPTNMIN,resBAN,resSubNumESN,resSubNumPTN,resCustName,resSubNum,resSubStatus,resSubDaysActive,resPhoneModel,resPlanSOC,ddResAddaPhone,resLTSRank,resMRC,resTransactionDate,resLastReactDate,resInitSubActDate,resNumDaysActive,ddResLiabilityType,resAccountType,resAccountSType,resCalcLiabType,ddResDirectShip,resOrderDealerCode,resOrderStoreID,resOrderID,resOrderDate,resTransAgentCode,resTransDealerName,resUpgLaterCalc,resContractDate,ddResContractLength,resRebateDate,resRebatePlanCode,resRebateLOF,resRebateAgCode,resRebateDealerName,resASIDealerName,resASIShippingDate,resAppealNotes,resRISApptLocDate,resRISAudLocDate,resRISAudTimeCST,resRISSysCrDate,resRISSysCrTime,resRISPosFlag,resRISFlag,resRIS2HRRule,resDeviceCategory" delims="," var="f">
    <tr><th>${f}</th><td><input type="text" name="${f}" value="<c:out value='${res_data[f]}'/>"></td></tr>
  </c:forTokens>
  </table>
  <input type="submit" value="Save research data">
</form>

<h2>Ad hoc research</h2>
<form id="adhoc" onsubmit="return send(this, 'LoadAdhocReseach')">
  <input type="hidden" name="Command" value="WFMDetailsCommand"><input type="hidden" name="APPEAL_ID" value="<c:out value='${content_detail.appealID}'/>">
  IMEI/MACID <input type="text" name="adhocIMEIMACID"> PTN/MIN <input type="text" name="adhocPTNMin">
  Subscriber <input type="text" name="adhocSubscriberNumber"> <input type="submit" value="Look up">
</form>
