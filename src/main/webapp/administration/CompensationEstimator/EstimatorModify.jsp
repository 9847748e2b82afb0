<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Modify an estimator"/><c:set var="item" value="${sessionScope.estimator}"/><c:set var="command" value="EstimatorModifyCommand"/>
<c:set var="fileField" value="estimatorFile"/><c:set var="fileType" value="excel"/>
<%@ include file="Modify.jspf" %>
