<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>My forms</title></head>
<body>
<h1>My forms</h1>
<h2>My compensation guide</h2>
<ul>
<c:forEach items="${formsdetail.assignedCompGuides}" var="g">
  <li><a href="CCAServlet?Command=ViewBlobCommand&amp;SK=${g.sk}&amp;OperationType=A&amp;Filetype=word"><c:out value="${g.positionNames}"/></a> effective <c:out value="${g.effDate}"/></li>
</c:forEach>
</ul>
<h2>My estimator</h2>
<ul>
<c:forEach items="${formsdetail.assignedEstGuides}" var="g">
  <li><a href="CCAServlet?Command=ViewBlobCommand&amp;SK=${g.sk}&amp;OperationType=A&amp;Filetype=excel"><c:out value="${g.positionNames}"/></a> effective <c:out value="${g.effDate}"/></li>
</c:forEach>
</ul>
<ul>
<c:if test="${not empty formsdetail.compGuideDirectReports}"><li><a href="CCAServlet?Command=ViewCompGuideDirectReportsCommand">Compensation guides of my direct reports</a></li></c:if>
<c:if test="${not empty formsdetail.estimatorDirectReports}"><li><a href="CCAServlet?Command=ViewEstimatorDirectReportsCommand">Estimators of my direct reports</a></li></c:if>
  <li><a href="CCAServlet?Command=MyThresholdsCommand">My thresholds</a></li>
  <li><a href="CCAServlet?Command=CAFCommand">CAF form</a></li>
  <li><a href="CCAServlet?Command=GetHelpFileCommand&amp;ID=Forms">Help</a></li>
  <li><a href="CCAServlet?Command=HomeCommand">Home</a></li>
</ul>
</body>
</html>
