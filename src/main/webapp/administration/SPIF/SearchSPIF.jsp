<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>Search SPIFs</title></head>
<body>
<h1>Search SPIFs</h1>
<%-- The command drops the last two characters of a criterion (the row) and the sort field's first four and last two. --%>
<form method="post" action="CCAServlet">
<input type="hidden" name="Command" value="SearchSPIFResultCommand">
<table border="1">
<tr><th>Field</th><th>Operator</th><th>Value</th><th>Date (MM-DD-YYYY)</th><th>Values</th></tr>
<c:forEach begin="1" end="6" var="n">
<tr><td><select name="Criteria_${n}"><option value="NullCriteria_${n}"></option>
<c:forEach items="${searchFieldList}" var="field"><option value="<c:out value='${fn:replace(field, " ", "_")}_${n}'/>"><c:out value="${field}"/></option></c:forEach>
</select></td>
<td><select name="Operator_${n}"><option>=</option><option value="&amp;lt;">&lt;</option><option value="&amp;gt;">&gt;</option>
<option>In</option><option>Not In</option><option>Contains</option></select></td>
<td><input name="ValueTextArea_${n}"></td><td><input name="criteriaDatePicker_${n}" size="10"></td>
<td><select name="ValueDropDown_${n}" multiple size="4">
<optgroup label="Event Type"><c:forEach items="${eventtypeList}" var="v"><option><c:out value="${v}"/></option></c:forEach></optgroup>
<optgroup label="Channel"><c:forEach items="${channelList}" var="v"><option><c:out value="${v}"/></option></c:forEach></optgroup>
<optgroup label="Detail Dealer Type"><c:forEach items="${dealerList}" var="v"><option><c:out value="${v}"/></option></c:forEach></optgroup>
<optgroup label="Active Flag"><option>Yes</option><option>No</option></optgroup>
<c:forEach items="${sessionScope.attrMap}" var="attr"><c:if test="${not empty attr.value.attributeValues}">
<optgroup label="<c:out value='${attr.key}'/>"><c:forEach items="${attr.value.attributeValues}" var="v"><option><c:out value="${v.attributeValue}"/></option></c:forEach></optgroup>
</c:if></c:forEach>
</select></td></tr>
</c:forEach>
</table>
<p>Sort by
<c:forEach begin="1" end="3" var="n">
<select name="SortCriteria_${n}"><option value="NullSort_${n}"></option>
<c:forEach items="SPIF_NAME,REPORT_NAME,EVENT_TYPE,START_DATE,END_DATE" var="column"><option value="Sort${column}_${n}">${column}</option></c:forEach>
</select>
<select name="Asc_Dsc_${n}"><option value="ASC_${n}">ascending</option><option value="DESC_${n}">descending</option></select>
</c:forEach></p>
<p><label><input type="checkbox" name="chkSearchChangeData"> Search the change history</label></p>
<input type="submit" value="Search">
</form>
<p><a href="CCAServlet?Command=GenerateCurrentSPIFListCommand">Current SPIFs</a> <a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
