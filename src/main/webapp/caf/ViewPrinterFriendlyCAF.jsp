<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF</title></head>
<body>
<%@ include file="SignedCAF.jspf" %>
</body>
</html>
