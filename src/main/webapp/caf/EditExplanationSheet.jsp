<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF explanation sheet</title></head>
<body>
<h1>Explanation sheet of CAF <c:out value="${caf.CAFID}"/> (<c:out value="${caf.postypeid}"/>)</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="SaveExplanationSheetCommand:AdminViewExplanationSheetCommand">
<input type="hidden" name="caf_main_sk" value="${caf.CAFID}">
<p>HTML:<br><textarea name="html" rows="20" cols="100"><c:out value="${html}"/></textarea></p>
<input type="submit" value="Save">
</form>
<p><a href="CCAServlet?Command=AdminViewCAFCommand&amp;caf_main_sk=${caf.CAFID}">Back to the CAF</a></p>
</body>
</html>
