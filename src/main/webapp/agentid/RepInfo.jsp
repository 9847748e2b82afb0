<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Reps</title></head>
<body>
<h1>Reps</h1>
<% String pickField = "repName", pickColumn = "position_name"; %>
<%@ include file="Pick.jspf" %>
</body>
</html>
