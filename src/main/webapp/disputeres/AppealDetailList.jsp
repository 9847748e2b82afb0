<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ page import="java.util.List, com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.util.CCAStaticMethods" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%!
	/** a value as the page shows it: dates MM-DD-YYYY, numbers without trailing zeros, markup escaped */
	static String h(Object o)
	{
		String s = o == null ? "" : o instanceof java.util.Date ? new java.text.SimpleDateFormat("MM-dd-yyyy").format(o)
				: o instanceof java.math.BigDecimal ? ((java.math.BigDecimal) o).stripTrailingZeros().toPlainString() : o.toString();
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
%>
<html>
<head><title>Appeals</title></head>
<body>
<h1>Appeals</h1>
<p>${sessionScope.totalCountForSearch} appeals found (at most 250 are listed).
<a href="CCAServlet?Command=DownloadSearchCriteriaCommand">Export</a>
<a href="CCAServlet?Command=SearchAppealsPageCommand">New search</a></p>
<c:if test="${ShowSortColumnHeaders == 'Yes'}"><p>Sorted on column ${sessionScope.sortCol}, ${sessionScope.sortOrder}</p></c:if>
<table border="1">
<tr><c:forTokens items="Appeal ID,Batch ID,Vendor ID,Agent Code/SCID,Request Type,Request Sub Type,Technology,Customer Name,BAN,IMEI/SIM/ESN/MEID/MACID,PTN/MIN,Transaction Date,Submitter,Submission Date,Status" delims="," var="head" varStatus="col">
<th><a href="CCAServlet?Command=ViewSortAppealsCommand&amp;sortcol=${col.count}&amp;AppealID=${AppealID}&amp;TableInd=${TableInd}">${head}</a></th></c:forTokens></tr>
<c:forEach items="${sessionScope.searchResultLst}" var="r">
<tr><td><a href="CCAServlet?Command=ContentHistoryCommand&amp;AppealID=${r.appealId}&amp;TableInd=${r.tableInd}">${r.appealId}</a></td>
<td><c:out value="${r.batchId}"/></td><td><c:out value="${r.vendorId}"/></td><td><c:out value="${r.agentCode}"/></td>
<td><c:out value="${r.requestType}"/></td><td><c:out value="${r.requestSubType}"/></td><td><c:out value="${r.technology}"/></td>
<td><c:out value="${r.customerName}"/></td><td>${r.ban}</td><td><c:out value="${r.imei}"/></td><td>${r.ptn}</td>
<td>${r.transactionDate}</td><td><c:out value="${r.submitterName}"/></td><td>${r.submittedDate}</td><td>${r.status}</td></tr>
</c:forEach>
</table>
<%
	SearchResults content = (SearchResults) request.getAttribute("appealDetailLst");
	if (content != null && content.nextRow()) {
		String[][] shown = { { "Appeal ID", "appealId" }, { "Batch ID", "batchId" }, { "Status", "appealStatus" },
				{ "Days in status", "daysInStatus" }, { "Vendor", "vendorName" }, { "Submitter", "submitterId" },
				{ "Submission date", "submissionDate" }, { "IMEI decimal", "imeiDecimal" },
				{ "Submitter comments", "submitterComments" }, { "Reconciler comments", "reconcilerComments" } };
		String[][] fields = { { "Agent Code/SCID", "agentCodeTextArea", "agentCodeScid", null },
				{ "Technology", "technologyDropDown", "technology", "technology" },
				{ "Request Type", "reqTypeDropDown", "requestType", "requestType" },
				{ "Request Sub Type", "reqSubTypeDropDown", "requestSubType", "requestSubType" },
				{ "IMEI/SIM/ESN/MEID/MACID", "imeiTextArea", "imeiHex", null }, { "PTN/MIN", "ptnMinTextArea", "ptnMin", null },
				{ "BAN", "banTextArea", "ban", null }, { "Phone Model", "phoneModelTextArea", "phoneModel", null },
				{ "Customer Name", "custNameTextArea", "CUSTOMER_NAME", null }, { "Plan Name/SOC", "planNameSocTextArea", "planNameSoc", null },
				{ "Add A Phone", "addAPhoneDropDown", "addAPhone", "addAPhone" },
				{ "Monthly Recurring Charge", "monRecChrgeTextArea", "monthlyRecCharge", null },
				{ "Commission Paid", "commPaidTextArea", "commPaid", null }, { "Commission Due", "commDueTextArea", "commDue", null },
				{ "Transaction Date", "tranDateCal", "transactionDate", null },
				{ "Direct Ship", "dealerShipDropDown", "directShip", "dealerShip" },
				{ "Contract Length", "contrtLenDropDown", "contractLength", "contractLength" },
				{ "Rebate Life On File", "rebateTextArea", "rebate", null },
				{ "Liability Type", "liabilityDropDown", "liability", "liability" }, { "LTS Rank", "ltsRank", "LTS_RANK", null },
				{ "Researched By", "researchedByTextArea", "researchedBy", null },
				{ "New/Used", "newUsedIndDropDown", "newUsedInd", "newUsedInd" },
				{ "Last Reactivation Date", "lastReactCal", "lastReactDate", null },
				{ "Days Active", "daysActiveTextArea", "daysActive", null }, { "MRC Adj", "MRC_ADJTextArea", "MRC_ADJ", null },
				{ "AAP Adj", "AAP_ADJTextArea", "AAP_ADJ", null }, { "MDF Adj", "MDF_ADJTextArea", "MDF_ADJ", null },
				{ "IAI/IUR Adj", "IAI_IUR_ADJTextArea", "IAI_IUR_ADJ", null }, { "UPGR Adj", "UPGR_ADJTextArea", "UPGR_ADJ", null },
				{ "Overlay Adj", "OVERLAY_ADJTextArea", "OVERLAY_ADJ", null },
				{ "Dollar Amount", "dollarAmountTextArea", "dollarAdj", null },
				{ "Service Type", "serviceTypeDropDown", "serviceType", "serviceType" },
				{ "Reason Code", "reasonCodeDropDown", "reasonCode", "reasonCode" },
				{ "Reconciler Upload Date", "recUploadCal", "reconcilerUpdtDate", null },
				{ "Initial Submission Activation Date", "initSubActDatePicker", "INIT_SUB_ACT_DATE", null },
				{ "Comm Line ID", "commLineID", "RESLTN_COMM_LINE_ID", null },
				{ "Subscriber Number", "subscriberNumber", "SUBSCRIBER_NUMBER", null } };
%>
<h2>Appeal <%= h(content.getValue("appealId")) %></h2>
<table>
<% for (String[] f : shown) { %><tr><td><%= f[0] %></td><td><%= h(content.getValue(f[1])) %></td></tr>
<% } %></table>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="ActionExecuteCommand">
<input type="hidden" name="AppealID" value="<%= h(content.getValue("appealId")) %>">
<input type="hidden" name="TableInd" value="<%= h(content.getValue("tableInd")) %>">
<input type="hidden" name="oldStatus" value="<%= h(content.getValue("appealStatus")) %>">
<input type="hidden" name="batchId" value="<%= h(content.getValue("batchId")) %>">
<table>
<% for (String[] f : fields) { String value = h(content.getValue(f[2])); %><tr><td><%= f[0] %></td><td>
<% if (f[3] == null) { %><input name="<%= f[1] %>" value="<%= value %>">
<% } else { %><select name="<%= f[1] %>"><option></option>
<% for (Object o : (List) session.getAttribute(f[3])) { %><option<%= h(o).equals(value) ? " selected" : "" %>><%= h(o) %></option><% } %></select>
<% } %></td></tr>
<% } %>
<tr><td>Comments</td><td><textarea name="addCommentsTextArea"></textarea></td></tr>
<tr><td>Action</td><td><select name="actionDropDown"><option value="">(save or comment only)</option>
<option value="escalated">Escalate</option><option value="withdrawn">Withdraw</option>
<option value="closedApproved">Closed approved</option><option value="closedDenied">Closed denied</option>
<option value="closedPerm">Closed permanently</option><option value="inReview">In review</option>
<option value="infoNeeded">Info needed</option></select></td></tr>
</table>
<c:if test="${!disableButtons}"><input type="submit" value="Submit"></c:if>
</form>
<% } %>
<h3>History</h3>
<table border="1"><tr><th>Date</th><th>Status</th><th>Days in status</th><th>Submitter comments</th><th>Reconciler comments</th></tr>
<%
	SearchResults history = (SearchResults) request.getAttribute("appealHistoryList");
	while (history != null && history.nextRow()) {
%><tr><td><%= h(history.getValue("submissionDate")) %></td><td><%= h(history.getValue("appealStatus")) %></td>
<td><%= h(history.getValue("daysInStatus")) %></td><td><%= h(history.getValue("submitter_comments")) %></td>
<td><%= h(history.getValue("reconciler_comments")) %></td></tr>
<% } %></table>
<h3>Documents</h3>
<p>${DocumentDisplayMessage}</p>
<table border="1"><tr><th>Name</th><th>Description</th><th>Updated by</th><th>Updated</th><th></th></tr>
<%
	SearchResults docs = (SearchResults) request.getAttribute("AppealDocList");
	boolean editable = !CCAStaticMethods.isEmpty(request.getAttribute("DocumentDisplayMessage"));
	while (docs != null && docs.nextRow()) {
		Object key = docs.getValue("APPEAL_FINAL_DOCUMENT_SK");
%><tr><td><a href="CCAServlet?Command=AppealDocumentDownloadCommand&amp;Key=<%= key %>"><%= h(docs.getValue("FILE_NAME")) %></a></td>
<td><%= h(docs.getValue("FILE_DESCRIPTION")) %></td><td><%= h(docs.getValue("UPDATED_BY")) %></td><td><%= h(docs.getValue("UPDATED_DATE")) %></td>
<td><% if (editable) { %><a href="CCAServlet?Command=AppealDocumentEditCommand&amp;Key=<%= key %>&amp;AppealID=${AppealID}&amp;TableInd=${TableInd}">Edit</a><% } %></td></tr>
<% } %></table>
<% if (CCAStaticMethods.APPEAL_DOCUMENT_NOTIFICATION_ADD_FILES.equals(request.getAttribute("DocumentDisplayMessage"))) { %>
<p><a href="CCAServlet?Command=AppealDocumentAddCommand&amp;AppealID=${AppealID}&amp;TableInd=${TableInd}">Add a document</a></p>
<% } %>
<h3>Errors</h3>
<ul>
<%
	SearchResults errors = (SearchResults) request.getAttribute("appealErrorList");
	while (errors != null && errors.nextRow()) {
%><li><%= h(errors.getValue("error_code")) %>: <%= h(errors.getValue("error_message")) %></li>
<% } %></ul>
</body>
</html>
