<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Add a compensation guide"/><c:set var="command" value="CompGuideAddCommand"/><c:set var="fileField" value="compGuideFile"/>
<%@ include file="Add.jspf" %>
