<%@ page contentType="text/html; charset=UTF-8" %>
<%@ page import="com.ralretra.intranet.calculationAppeals.business.logic.caf.CAF, com.ralretra.intranet.calculationAppeals.business.logic.caf.CAFSection" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF section values</title></head>
<body>
<h1>Section values of CAF <c:out value="${caf.CAFID}"/> (<c:out value="${caf.postypeid}"/>)</h1>
<form name="SaveCAFForm" method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="SaveCAFSectionsCommand:AdminViewCAFCommand">
<input type="hidden" name="caf_main_sk" value="${caf.CAFID}">
<%
	CAF caf = (CAF) request.getAttribute("caf");
	for (int i = 0; i < caf.getCAFSectionCount(); i++) {
		CAFSection section = caf.getCAFSection(i);
		if (section != null) {
%>
<h3><%= CAF.getCAFSectionLetter(i) %>. <c:out value='<%= section.getCAFSectionName() %>'/></h3>
<input type="hidden" name="section_<%= i %>_classname" value="<%= section.getClass().getName() %>">
<%= section.getEditHTML("section_" + i + "_") %>
<%
		}
	}
%>
<p><input type="submit" value="Save values"></p>
</form>
<p><a href="CCAServlet?Command=AdminViewCAFCommand&amp;caf_main_sk=${caf.CAFID}">Back to the CAF</a></p>
</body>
</html>
