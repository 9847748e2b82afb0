<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Research SQL Parameters</title></head>
<body>
<h1>Parameters of the new research SQL</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveNewResearchSQLParamCommand">
<%@ include file="ResearchSQLParams.jspf" %>
