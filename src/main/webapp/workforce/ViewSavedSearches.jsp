<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Saved Searches</title></head>
<body>
<h1>My saved searches</h1>
<table border="1">
<tr><th>Name</th><th>Criteria</th><th>Times used</th><th>Last used</th><th></th></tr>
<c:forEach items="${savedSearches}" var="s">
<tr>
  <td><a href="CCAServlet?Command=WFMSearchCriteriaEvaluateCommand&amp;SK=${s.SK}"><c:out value="${s.name}"/></a></td>
  <td><c:out value="${s.whereClause}"/></td><td>${s.usedCount}</td><td><c:out value="${s.dateLastUsed}"/></td>
  <td><a href="CCAServlet?Command=EditSavedSearchCommand&amp;SK=${s.SK}">Rename</a>
    | <a href="CCAServlet?Command=DeleteSavedSearchCommand&amp;SK=${s.SK}">Delete</a></td>
</tr>
</c:forEach>
</table>
<p><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
