<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Rule SQL</title></head>
<body>
<h1>SQL of DiRT Rule <c:out value="${RuleItem.key}"/></h1>
<p><c:out value="${RuleItem.description}"/></p>
<pre><c:out value="${RuleItem.sqlText}"/></pre>
<p><a href="CCAServlet?Command=DiRTRulesSearchCommand">Rules</a></p>
</body>
</html>
