<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Edit a document</title></head>
<body>
<h1>Document of appeal <c:out value="${AppealID}"/></h1>
<c:set var="doc" value="${AppealDocumentItem}"/>
<p>File <a href="CCAServlet?Command=AppealDocumentDownloadCommand&amp;Key=<c:out value="${doc.key}"/>"><c:out value="${doc.physicalFileName}.${doc.physicalFileExt}"/></a>,
updated by <c:out value="${doc.updatedBy}"/> on <c:out value="${doc.updatedDate}"/></p>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="AppealDocumentEditCommand">
<input type="hidden" name="Action" value="Submit">
<input type="hidden" name="Key" value="<c:out value="${empty doc.key ? param.Key : doc.key}"/>">
<input type="hidden" name="AppealID" value="<c:out value="${AppealID}"/>">
<input type="hidden" name="TableInd" value="<c:out value="${TableInd}"/>">
<p>Name <input name="fileName" value="<c:out value="${doc.fileName}"/>" required></p>
<p>Description <input name="fileDesc" value="<c:out value="${doc.fileDescription}"/>"></p>
<p><label><input type="checkbox" name="deleteFile"> Remove the document</label></p>
<c:if test="${!disableButtons}"><input type="submit" value="Save"></c:if>
</form>
<p><a href="CCAServlet?Command=ContentHistoryCommand&amp;AppealID=<c:out value="${AppealID}"/>&amp;TableInd=<c:out value="${TableInd}"/>">Back to the appeal</a></p>
</body>
</html>
