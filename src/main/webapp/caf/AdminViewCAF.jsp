<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>CAF <c:out value="${caf.CAFID}"/></title></head>
<body>
<h1>CAF <c:out value="${caf.CAFID}"/></h1>
<%@ include file="CAFSections.jspf" %>
<p><a href="CCAServlet?Command=ViewEditCAFPageCommand&amp;caf_main_sk=${caf.CAFID}">Layout</a> |
<a href="CCAServlet?Command=ViewEditCAFSectionsPageCommand&amp;caf_main_sk=${caf.CAFID}">Section values</a> |
<a href="CCAServlet?Command=ViewEditExplanationSheetPageCommand&amp;caf_main_sk=${caf.CAFID}">Explanation sheet</a> |
<a href="CCAServlet?Command=AdminViewExplanationSheetCommand&amp;caf_main_sk=${caf.CAFID}">View explanation sheet</a> |
<a href="<c:url value="CCAServlet"><c:param name="Command" value="ViewCAFListForJobTitleCommand"/><c:param name="postypeid" value="${caf.postypeid}"/></c:url>">CAFs of this job title</a></p>
</body>
</html>
