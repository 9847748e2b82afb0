<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Research SQL Parameters</title></head>
<body>
<h1>Parameters of <c:out value="${sqlName}"/></h1>
<pre><c:out value="${researchSQL}"/></pre>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveResearchSQLParamCommand">
<%@ include file="ResearchSQLParams.jspf" %>
