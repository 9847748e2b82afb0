<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add to Manager</title></head>
<body>
<h1>Add to manager <c:out value="${mgrName}"/></h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="AddExistingHierarchyManagerCommand">
<input type="hidden" name="mgrId" value="<c:out value='${mgrId}'/>">
<%@ include file="HierarchyChoices.jspf" %>
