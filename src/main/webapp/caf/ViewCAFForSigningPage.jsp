<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF</title></head>
<body>
<h1>Compensation Agreement Form</h1>
<p>Effective date: <c:out value="${eff_dt}"/> | Supervisor: <c:out value="${Supervisor.firstName} ${Supervisor.lastName}"/></p>
<%@ include file="CAFSections.jspf" %>
<p><a href="CCAServlet?Command=AdminViewExplanationSheetCommand&amp;caf_main_sk=${caf.CAFID}">Explanation sheet</a></p>
<c:if test="${dispOpt == 'Sign'}">
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand">
<input type="hidden" name="flow" value="InsertCAFCommand:ViewCAFsToSignListCommand">
<input type="hidden" name="caf_main_sk" value="${caf.CAFID}">
<input type="hidden" name="eff_dt" value="<c:out value="${eff_dt}"/>">
<input type="submit" value="I accept and sign this CAF">
</form>
</c:if>
<p><a href="CCAServlet?Command=ViewCAFsToSignListCommand">My CAFs</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
