<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ page import="com.ralretra.commissions.framework.beans.SearchResults" %>
<html>
<head><title>Job title short list</title></head>
<body>
<h1>Job titles for compensation guides and estimators</h1>
<p>Selected titles are on the short list.</p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand"><input type="hidden" name="flow" value="CompGuideAddJobTitlesCommand:CompGuideCreateListCommand">
<select name="assigned" multiple size="12">
<c:forEach items="${assignedPositions}" var="p"><option selected><c:out value="${p.key}"/></option></c:forEach>
<%
	SearchResults list = (SearchResults) request.getAttribute("allPositions");
	while (list.nextRow()) {
%>
<option><c:out value='<%= list.getValue("pos_type_name") %>'/></option>
<% } %>
</select>
<p><input type="submit" value="Save"></p>
</form>
<p><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></p>
</body>
</html>
