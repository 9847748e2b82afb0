<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="title" value="Compensation guides"/><c:set var="initCommand" value="CompGuideInitCommand"/>
<%@ include file="Search.jspf" %>
