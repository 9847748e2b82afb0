<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title><c:out value="${title}"/></title></head>
<body>
<h1><c:out value="${title}"/></h1>
<p><c:out value="${tempFormMessage}"/></p>
<p class="message"><c:out value="${formMessage}"/></p>
<c:url value="CCAServlet" var="back"><c:param name="Command" value="WFMSearchCriteriaEvaluateCommand"/>
<c:choose><c:when test="${not empty SK}"><c:param name="SK" value="${SK}"/></c:when><c:otherwise><c:param name="whereClause" value="${whereClause}"/></c:otherwise></c:choose>
</c:url>
<p><a href="<c:out value='${back}'/>">Back to the search results</a> | <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
