<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF</title></head>
<body>
<h1>Compensation Agreement Form</h1>
<p><a href="<c:out value='${cafPath}'/>">Open my CAF</a> (<c:out value="${cafPath}"/>)</p>
<c:if test="${not empty Supervisor}"><p>Supervisor: <c:out value="${Supervisor.firstName} ${Supervisor.lastName}"/></p></c:if>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="WorkflowCommand"><input type="hidden" name="flow" value="AddCAFCommand:FormsCommand">
<input type="submit" value="Done">
</form>
</body>
</html>
