<%@ page contentType="text/csv; charset=UTF-8" import="com.ralretra.commissions.framework.beans.SearchResults" %><%
	response.setHeader("Content-Disposition", "attachment; filename=" + request.getAttribute("batchId") + ".csv");
	SearchResults results = (SearchResults) request.getAttribute("results");
	String[] columns = results.getColumnNames();
	out.print(String.join(",", columns) + "\r\n");
	results.resetRows();
	while (results.nextRow()) {
		for (int i = 0; i < columns.length; i++) {
			Object value = results.getValue(i);
			String text = value == null ? "" : value.toString();
			out.print((i > 0 ? "," : "") + (text.matches("(?s).*[,\"\r\n].*") ? "\"" + text.replace("\"", "\"\"") + "\"" : text));
		}
		out.print("\r\n");
	}
%>