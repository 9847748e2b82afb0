<%@ page contentType="text/csv; charset=UTF-8" trimDirectiveWhitespaces="true" import="com.ralretra.commissions.framework.beans.SearchResults" %><%
	response.setHeader("Content-Disposition", "attachment; filename=AppealSearchResults.csv");
	SearchResults rows = (SearchResults) request.getAttribute("exportAppealSearchResults");
	rows.resetRows();
	while (rows.nextRow()) {
		out.print(rows.getValue("exportRow") + "\r\n");
	}
%>
