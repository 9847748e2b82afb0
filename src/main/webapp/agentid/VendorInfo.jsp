<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Vendors</title></head>
<body>
<h1>Vendors</h1>
<% String pickField = "vendorName", pickColumn = "position_name"; %>
<%@ include file="Pick.jspf" %>
</body>
</html>
