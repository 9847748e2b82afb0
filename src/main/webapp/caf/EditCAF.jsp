<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF, com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFSection" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF layout</title></head>
<body>
<h1>Layout of CAF <c:out value="${caf.CAFID}"/> (<c:out value="${caf.postypeid}"/>)</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="SaveCAFCommand:AdminViewCAFCommand">
<input type="hidden" name="caf_main_sk" value="${caf.CAFID}">
<p>Activation date (MM/DD/YYYY): <input type="text" name="actv_dt" value="<c:out value="${caf.activationDate}"/>"></p>
<table border="1">
<%
	CAF caf = (CAF) request.getAttribute("caf");
	SearchResults sections = (SearchResults) request.getAttribute("sectionsList");
	for (int i = 0; i < 26; i++) {
		CAFSection current = i < caf.getCAFSectionCount() ? caf.getCAFSection(i) : null;
		int currentID = current == null ? -1 : current.getCAFConstructSectionID();
%>
<tr><td><%= CAF.getCAFSectionLetter(i) %></td><td><select name="section:<%= i %>"><option value="-1:">(none)</option>
<% if (current != null) { %><option value="<%= currentID %>:<%= current.getClass().getName() %>" selected><c:out value="<%= current.getCAFSectionName() %>"/></option><% } %>
<%
		sections.resetRows();
		while (sections.nextRow()) {
			int id = ((Number) sections.getValue("caf_cnstrct_sect_sk")).intValue();
			if (id != currentID) {
%><option value="<%= id %>:<c:out value='<%= sections.getValue("caf_cnstrct_sect_class_nme") %>'/>"><c:out value='<%= sections.getValue("caf_cnstrct_sect_nme") %>'/></option>
<%
			}
		}
%></select></td></tr>
<% } %>
</table>
<input type="submit" value="Save layout">
</form>
<p><a href="CCAServlet?Command=AdminViewCAFCommand&amp;caf_main_sk=${caf.CAFID}">Back to the CAF</a></p>
</body>
</html>
