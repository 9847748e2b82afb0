<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Modify a compensation guide"/><c:set var="item" value="${sessionScope.compGuide}"/><c:set var="command" value="CompGuideModifyCommand"/>
<c:set var="fileField" value="compGuideFile"/><c:set var="fileType" value="word"/>
<%@ include file="Modify.jspf" %>
