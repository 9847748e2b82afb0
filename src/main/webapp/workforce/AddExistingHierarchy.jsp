<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add Analysts</title></head>
<body>
<h1>Add analysts to lead <c:out value="${leadName}"/> (supervisor <c:out value="${spvsrName}"/>, manager <c:out value="${mgrName}"/>)</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="AddExistingHierarchyCommand">
<input type="hidden" name="leadId" value="<c:out value='${leadId}'/>">
<%@ include file="HierarchyChoices.jspf" %>
