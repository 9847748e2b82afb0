<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Estimators"/><c:set var="initCommand" value="EstimatorInitCommand"/>
<%@ include file="Search.jspf" %>
