<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Agent IDs</title></head>
<body>
<h1>Agent IDs</h1>
<p>Names may hold % for the look-ups. Dates are MM/DD/YYYY.</p>
<form method="post" action="CCAServlet">
<table>
<tr><td>Vendor (position)</td><td><input type="text" name="vendorName" value="<c:out value="${param.vendorName}"/>"></td><td><button name="Command" value="VendorInfoCommand">Find vendor</button></td></tr>
<tr><td>Rep (position)</td><td><input type="text" name="repName" value="<c:out value="${param.repName}"/>"></td><td><button name="Command" value="RepInfoCommand">Find rep</button></td></tr>
<tr><td>Vendor number</td><td><input type="text" name="vendorNumber" value="<c:out value="${param.vendorNumber}"/>"></td><td></td></tr>
<tr><td>Agent code</td><td><input type="text" name="agentCode" value="<c:out value="${param.agentCode}"/>"></td><td><button name="Command" value="AgentCodeInfoCommand">Find code</button></td></tr>
<tr><td>Start date</td><td><input type="text" name="startDate" value="<c:out value="${param.startDate}"/>"></td><td></td></tr>
<tr><td>End date</td><td><input type="text" name="endDate" value="<c:out value="${param.endDate}"/>"></td><td></td></tr>
</table>
<button name="Command" value="AgentQueryCommand">Query assignments</button>
<button name="Command" value="AssignCommand">Assign the code</button>
</form>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
