<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Agent codes</title></head>
<body>
<h1>Agent codes</h1>
<% String pickField = "agentCode", pickColumn = "agentid"; %>
<%@ include file="Pick.jspf" %>
</body>
</html>
