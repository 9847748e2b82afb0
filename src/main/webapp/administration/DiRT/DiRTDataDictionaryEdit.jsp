<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>DiRT Data Dictionary</title></head>
<body>
<h1>Data Dictionary: <c:out value="${DictionaryItem.DBName}${empty DictionaryItem ? param.Key : ''}"/></h1>
<c:if test="${not empty ErrorMessage}"><p class="message"><c:out value="${ErrorMessage}"/></p></c:if>
<c:if test="${not empty BusinessNameMessage}"><p class="message"><c:out value="${BusinessNameMessage}"/></p></c:if>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="DiRTDataDictionaryEditCommand">
<input type="hidden" name="Action" value="Submit">
<input type="hidden" name="Key" value="<c:out value='${param.Key}'/>">
<input type="hidden" name="ScrollX" value="<c:out value='${ScrollX}'/>">
<input type="hidden" name="ScrollY" value="<c:out value='${ScrollY}'/>">
<p>Business name <input name="businessName" value="<c:out value='${DictionaryItem.businessName}'/>"></p>
<p>Description<br><textarea name="businessDesc" rows="4" cols="80"><c:out value="${DictionaryItem.description}"/></textarea></p>
<p>Updated <c:out value="${DictionaryItem.updatedDate} ${DictionaryItem.updatedBy}"/></p>
<input type="submit" value="Save">
</form>
<p><a href="CCAServlet?Command=DiRTDataDictionaryListCommand">Data dictionary</a></p>
</body>
</html>
