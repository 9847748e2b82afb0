<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${Title}"/></title></head>
<body>
<h1><c:out value="${Title}"/></h1>
<form method="get" action="CCAServlet">
<input type="hidden" name="Command" value="<c:out value='${Command}'/>">
<input type="hidden" name="OperationType" value="A">
<input type="hidden" name="Filetype" value="<c:out value='${inputFileType}'/>">
<p>Job title: <select name="SK">
<c:forEach items="${SelectValues}" var="t"><option value="<c:out value='${t.value}'/>"><c:out value="${t.key}"/></option></c:forEach>
</select> <input type="submit" value="Download"></p>
</form>
<p><a href="CCAServlet?Command=FormsCommand">My forms</a></p>
</body>
</html>
