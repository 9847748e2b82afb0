<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Research SQL</title></head>
<body>
<h1>Research SQL <c:out value="${sqlName}"/></h1>
<pre><c:out value="${researchSQL}"/></pre>
<%@ include file="ResearchSQLParamList.jspf" %>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
