<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Data Dictionary</title></head>
<body>
<h1>DiRT Data Dictionary</h1>
<p><a href="CCAServlet?Command=DiRTDataDictionaryListCommand&amp;Type=Sort&amp;SortDir=${SortDirection}">Sort by business name (${SortDirection})</a>
<a href="CCAServlet?Command=DiRTDataDictionaryListCommand&amp;Type=Sort&amp;Reset=Y">Reset order</a></p>
<table border="1">
<tr><th>Column</th><th>Business name</th><th>Description</th><th>Updated</th><th></th></tr>
<c:forEach items="${DictionaryList}" var="item">
<tr><td><c:out value="${item.DBName}"/></td><td><c:out value="${item.businessName}"/></td><td><c:out value="${item.description}"/></td>
<td><c:out value="${item.updatedDate} ${item.updatedBy}"/></td>
<td><a href="CCAServlet?Command=DiRTDataDictionaryEditCommand&amp;Key=<c:out value='${item.DBName}'/>&amp;ScrollX=${ScrollX}&amp;ScrollY=${ScrollY}">Edit</a></td></tr>
</c:forEach>
</table>
<p><a href="CCAServlet?Command=DiRTRulesSearchCommand">Rules</a> <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
