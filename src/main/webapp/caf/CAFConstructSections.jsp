<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFUtils" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF construct sections</title></head>
<body>
<h1>CAF construct sections</h1>
<%!
	/** The section type drop-down of one construct section, the given class selected. */
	static String classSelect(String name, Object className) {
		StringBuilder b = new StringBuilder("<select name=\"").append(name).append("\">");
		for (int i = 0; i < CAFUtils.TYPE_TO_CLASS_MAP.length; i++) {
			String[] type = CAFUtils.TYPE_TO_CLASS_MAP[i];
			b.append("<option value=\"").append(type[1]).append(type[1].equals(className) ? "\" selected>" : "\">").append(type[0]).append("</option>");
		}
		return b.append("</select>").toString();
	}
%>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="UpdateCAFConstructSectionsCommand:ViewCAFConstructSectionsPageCommand">
<table border="1">
<tr><th>Name</th><th>Type</th><th>Available for new CAFs</th><th>Used by</th><th></th></tr>
<%
	SearchResults list = (SearchResults) request.getAttribute("list");
	list.resetRows();
	while (list.nextRow()) {
		Object id = list.getValue("caf_cnstrct_sect_sk");
		Object name = list.getValue("caf_cnstrct_sect_nme");
		Object className = list.getValue("caf_cnstrct_sect_class_nme");
		boolean inUse = ((Number) list.getValue("useCount")).intValue() > 0;
%>
<tr><td><input type="hidden" name="id:<%= id %>" value="<%= id %>">
<% if (inUse) { %><c:out value="<%= name %>"/></td><td><%= CAFUtils.getCAFConstructSectionType(String.valueOf(className)) %>
<% } else { %><input type="hidden" name="editable:<%= id %>" value="Y"><input type="text" name="caf_cnstrct_sect_nme:<%= id %>" value="<c:out value="<%= name %>"/>"></td>
<td><%= classSelect("caf_cnstrct_sect_class_nme:" + id, className) %><% } %></td>
<td><input type="checkbox" name="aval_for_new_cafs:<%= id %>" value="Y"<%= "Y".equals(list.getValue("aval_for_new_cafs")) ? " checked" : "" %>></td>
<td><%= list.getValue("useCount") %> CAF sections</td>
<td><% if (!inUse) { %><a href="CCAServlet?Command=WorkflowCommand&amp;flow=DeleteCAFConstructSectionCommand:ViewCAFConstructSectionsPageCommand&amp;caf_cnstrct_sect_sk=<%= id %>">Delete</a><% } %></td></tr>
<% } %>
</table>
<input type="submit" value="Save">
</form>
<h2>New construct section</h2>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="UpdateCAFConstructSectionsCommand:ViewCAFConstructSectionsPageCommand">
<input type="hidden" name="id:new" value="-1"><input type="hidden" name="editable:-1" value="Y">
Name: <input type="text" name="caf_cnstrct_sect_nme:-1"> Type: <%= classSelect("caf_cnstrct_sect_class_nme:-1", null) %>
<input type="checkbox" name="aval_for_new_cafs:-1" value="Y" checked> available for new CAFs
<input type="submit" value="Add">
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
