<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add Hierarchy</title></head>
<body>
<h1>Add a hierarchy</h1>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SaveHierarchyCommand">
<%@ include file="HierarchyChoices.jspf" %>
