<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Add an estimator"/><c:set var="command" value="EstimatorAddCommand"/><c:set var="fileField" value="estimatorFile"/>
<%@ include file="Add.jspf" %>
