<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add a document</title></head>
<body>
<h1>Add a document to appeal <c:out value="${AppealID}"/></h1>
<c:if test="${not empty ErrorMessage}"><p class="error"><c:out value="${ErrorMessage}"/></p></c:if>
<form method="post" action="CCAServlet" enctype="multipart/form-data">
<input type="hidden" name="Command" value="AppealDocumentAddCommand">
<input type="hidden" name="Action" value="Add">
<input type="hidden" name="Key" value="<c:out value="${AppealID}"/>">
<input type="hidden" name="AppealID" value="<c:out value="${AppealID}"/>">
<input type="hidden" name="TableInd" value="<c:out value="${TableInd}"/>">
<p>Name <input name="fileName" value="<c:out value="${FileName}"/>" required></p>
<p>Description <input name="fileDesc" value="<c:out value="${FileDesc}"/>"></p>
<p>File (name.ext) <input type="file" name="administrationFile" required></p>
<c:if test="${!disableButtons}"><input type="submit" value="Add"></c:if>
</form>
<p><a href="CCAServlet?Command=ContentHistoryCommand&amp;AppealID=<c:out value="${AppealID}"/>&amp;TableInd=<c:out value="${TableInd}"/>">Back to the appeal</a></p>
</body>
</html>
