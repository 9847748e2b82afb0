<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults, com.ralretra.intranet.calculationAppeals.business.logic.administration.Banner" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%
	Banner banner = (Banner) request.getAttribute("banner");
	if (banner == null) {
		banner = new Banner();
	}
	pageContext.setAttribute("b", banner);
%>
<html>
<head><title>Banner message</title></head>
<body>
<h1><c:out value="${actionType}"/> banner message</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="actionType" value="<c:out value="${actionType}"/>">
<input type="hidden" name="SK" value="${b.SK}">
<table>
<tr><td>Message</td><td><textarea name="MessageText" rows="3" cols="60"><c:out value="${b.message}"/></textarea></td></tr>
<tr><td>Start date (MM/DD/YYYY)</td><td><input name="startDate" value="<c:out value="${b.startDate}"/>"></td></tr>
<tr><td>End date (MM/DD/YYYY)</td><td><input name="endDate" value="<c:out value="${b.endDate}"/>"></td></tr>
<tr><td>Priority</td><td><input name="priority" value="${b.priority}"></td></tr>
<tr><td>Font size</td><td><select name="fontSize">
<%	SearchResults list = (SearchResults) request.getAttribute("fontSizes");
	list.resetRows();
	while (list.nextRow()) {
		Object v = list.getValue("pos_fnctn_var_strng"); %>
<option<%= v.equals(banner.getFontSize()) ? " selected" : "" %>><%= v %></option>
<%	} %>
</select></td></tr>
<tr><td>Font color</td><td><select name="fontColor">
<%	list = (SearchResults) request.getAttribute("fontColors");
	list.resetRows();
	while (list.nextRow()) {
		Object v = list.getValue("pos_fnctn_var_strng"); %>
<option<%= v.equals(banner.getFontColor()) ? " selected" : "" %>><%= v %></option>
<%	} %>
</select></td></tr>
<tr><td>Location</td><td><select name="messageLocation">
<c:forEach items="<%= Banner.getValidMessageLocations() %>" var="loc">
<option<c:if test="${loc == b.messageLocation}"> selected</c:if>><c:out value="${loc}"/></option>
</c:forEach>
</select></td></tr>
<tr><td>Job titles</td><td><select name="assigned" multiple size="8">
<%	list = (SearchResults) request.getAttribute("jobTitles");
	list.resetRows();
	while (list.nextRow()) {
		Object v = list.getValue("postypeid"); %>
<option value="<%= v %>"<%= banner.getAllJobTitles().contains(v) ? " selected" : "" %>><%= list.getValue("pos_type_name") %></option>
<%	} %>
</select></td></tr>
</table>
<button type="submit" name="Command" value="PreviewFormCommand">Preview</button>
<button type="submit" name="Command" value="ProcessBannerMessageCommand"><c:out value="${actionType}"/></button>
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
