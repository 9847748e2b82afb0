<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add to Supervisor</title></head>
<body>
<h1>Add to supervisor <c:out value="${spvsrName}"/> (manager <c:out value="${mgrName}"/>)</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="AddExistingHierarchySupervisorCommand">
<input type="hidden" name="spvsrId" value="<c:out value='${spvsrId}'/>">
<%@ include file="HierarchyChoices.jspf" %>
