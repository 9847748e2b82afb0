<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="kind" value="Escalation"/><c:set var="errorRows" value="${ESCErrorList}"/>
<%@ include file="/disputeres/UploadSubmissionFailure.jsp" %>
