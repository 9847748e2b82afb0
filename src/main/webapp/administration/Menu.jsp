<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Administration</title></head>
<body>
<h1>Administration</h1>
<h2>Reports</h2>
<ul>
  <li><a href="<c:out value="${actuateURL}"/>">Reports</a></li>
  <li><a href="<c:out value="${traceabilityURL}"/>">Traceability</a></li>
  <li><a href="<c:out value="${admAllARURL}"/>">Audit report: all</a></li>
  <li><a href="<c:out value="${admCOSARURL}"/>">Audit report: COS</a></li>
  <li><a href="<c:out value="${admG7LARURL}"/>">Audit report: G7</a></li>
  <li><a href="<c:out value="${admG8LARURL}"/>">Audit report: G8</a></li>
  <li><a href="<c:out value="${admC2PARURL}"/>">Audit report: C2P</a></li>
  <li><a href="<c:out value="${newPortalInformationURL}"/>">True Information</a></li>
  <li><a href="<c:out value="${portalReportURL}"/>">True Portal report</a></li>
<c:if test="${isDisplayPortalInformation}">
  <li><a href="<c:out value="${portalInformationURL}"/>">True Information <c:out value="${portalInformationMonthYear}"/></a></li>
</c:if>
  <li><a href="CCAServlet?Command=CsvReportCommand">CSV reports</a></li>
</ul>
<h2>Message Center</h2>
<p>Banner locations:
<%
	SearchResults banner = (SearchResults) request.getAttribute("banner");
	banner.resetRows();
	while (banner.nextRow()) {
%> <%= banner.getValue("fnctn_name") %>;<% } %></p>
<ul>
  <li><a href="CCAServlet?Command=MessageCenterCommand&amp;FunctionType=AddMsg">Add a banner message</a></li>
  <li><a href="CCAServlet?Command=MessageCenterCommand&amp;FunctionType=SearchMsg">Search banner messages</a></li>
  <li><a href="CCAServlet?Command=MessageCenterCommand&amp;FunctionType=OrderMsg">Prioritize banner messages</a></li>
</ul>
<h2>Uploads</h2>
<ul>
  <li><a href="CCAServlet?Command=ViewAdminUploadCriteriaCommand&amp;FunctionType=ADJPartnersTrueupsTransaction">Manual transactions and true-ups for Indirect Partners</a></li>
  <li><a href="CCAServlet?Command=ViewAdminUploadCriteriaCommand&amp;FunctionType=ADJDealersRepsTransaction">Manual transactions for Dealers and Reps</a></li>
  <li><a href="CCAServlet?Command=ViewAdminUploadCriteriaCommand&amp;FunctionType=ADJQuotaDealersReps">Quota updates for Dealers and Reps</a></li>
  <li><a href="CCAServlet?Command=ViewAdminUploadCriteriaCommand&amp;FunctionType=UPNEWDSC">Daily sales collector</a></li>
  <li><a href="CCAServlet?Command=ViewNIOAdminUploadCriteriaCommand">National Instant Overlay offers</a></li>
  <li><a href="CCAServlet?Command=ViewNOAdminUploadCriteriaCommand">National Offer overlay</a></li>
  <li><a href="CCAServlet?Command=ViewGenericTemplateUploadCriteriaCommand&amp;FunctionType=IB_OVERLAY">Marketing Sales Funded Offer - IB</a></li>
</ul>
<h2>Compensation guides and estimators</h2>
<ul>
  <li><a href="CCAServlet?Command=CompGuideInitCommand">Add a compensation guide</a></li>
  <li><a href="CCAServlet?Command=CompGuideSearchCommand">Modify a compensation guide</a></li>
  <li><a href="CCAServlet?Command=EstimatorInitCommand">Add an estimator</a></li>
  <li><a href="CCAServlet?Command=EstimatorSearchCommand">Modify an estimator</a></li>
  <li><a href="CCAServlet?Command=CompGuideCreateListCommand">Compensation guide job titles</a></li>
</ul>
<h2>CAF</h2>
<ul>
  <li><a href="CCAServlet?Command=ViewAllJobTitlesCAFListCommand">CAFs by job title</a></li>
  <li><a href="CCAServlet?Command=ViewAdminCAFListCommand">CAF list</a></li>
  <li><a href="CCAServlet?Command=ViewCAFConstructSectionsPageCommand">CAF construct sections</a></li>
</ul>
<h2>DiRT</h2>
<ul>
  <li><a href="CCAServlet?Command=DiRTRulesSearchCommand">Rules</a></li>
  <li><a href="CCAServlet?Command=DiRTDataDictionaryListCommand">Data dictionary</a></li>
  <li><a href="CCAServlet?Command=DiRTAppealWindowViewCommand">Appeal windows</a></li>
</ul>
<h2>SPIF</h2>
<ul>
  <li><a href="CCAServlet?Command=GenerateCurrentSPIFListCommand">Current SPIFs</a></li>
  <li><a href="CCAServlet?Command=SearchSPIFCommand">Search SPIFs</a></li>
  <li><a href="CCAServlet?Command=AddSPIFCommand">Add a SPIF</a></li>
</ul>
<h2>Workforce management</h2>
<ul>
  <li><a href="CCAServlet?Command=ViewHierarchyCommand">Team hierarchy</a></li>
  <li><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></li>
  <li><form method="get" action="CCAServlet"><input type="hidden" name="Command" value="ViewResearchSQLCommand">Research SQL of category
    <input name="categoryID" size="4"><input type="submit" value="Show"></form></li>
</ul>
<h2>Agent IDs and exceptions</h2>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="AgentManagementCommand"><input type="submit" value="Agent IDs"></form>
<form method="post" action="CCAServlet"><input type="hidden" name="Command" value="HandleExceptionFormCommand"><input type="hidden" name="sk" value="0"><input type="hidden" name="adCode" value="LIST"><input type="submit" value="Form exceptions"></form>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
