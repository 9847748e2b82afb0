<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF</title></head>
<body>
<h1>Compensation Agreement Form</h1>
<%@ include file="SignedCAF.jspf" %>
<p><a href="CCAServlet?Command=ViewCAFCommand&amp;SK=${param.SK}&amp;ViewType=PF">Printer friendly</a> |
<a href="CCAServlet?Command=AdminViewExplanationSheetCommand&amp;caf_main_sk=${caf.CAFID}">Explanation sheet</a> |
<a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
