<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Calculation Appeals</title></head>
<body>
<h1>Calculation Appeals</h1>
<p>Welcome <c:out value="${sessionScope.UserProfile.firstName} ${sessionScope.UserProfile.lastName}"/></p>
<c:forEach items="${bannerArray}" var="banner">
  <p class="banner" style="color:${banner.fontColor}"><c:out value="${banner.message}"/></p>
</c:forEach>
<ul>
  <c:if test="${sessionScope.UserProfile.hasSuperFunction('FORMS')}">
  <li><a href="CCAServlet?Command=FormsCommand">My forms</a></li>
  <li><a href="CCAServlet?Command=ViewCAFsToSignListCommand">My CAFs</a></li>
  </c:if>
  <c:if test="${sessionScope.UserProfile.hasSuperFunction('APPEALS')}">
  <li><a href="CCAServlet?Command=ViewDispRslnCommand">Dispute resolution</a></li>
  <li><a href="CCAServlet?Command=ViewTruePortalPageCommand">True Portal</a></li>
  </c:if>
  <c:if test="${sessionScope.UserProfile.hasSuperFunction('WFM')}">
  <li><a href="CCAServlet?Command=ViewInboxCommand">WFM inbox</a></li>
  <li><a href="CCAServlet?Command=SearchWFMCommand">WFM search</a></li>
  <li><a href="CCAServlet?Command=SavedSearchesCommand">Saved searches</a></li>
  </c:if>
  <c:if test="${sessionScope.UserProfile.hasSuperFunction('ADMIN')}">
  <li><a href="CCAServlet?Command=ViewAdministrationPageCommand">Administration</a></li>
  <li><form method="post" action="CCAServlet"><input type="hidden" name="Command" value="AgentManagementCommand"><input type="submit" value="Agent IDs"></form></li>
  </c:if>
  <li><a href="CCAServlet?Command=GetHelpFileCommand&amp;ID=Home">Help</a></li>
  <li><a href="CCAServlet?Command=LogoutCommand">Log out</a></li>
</ul>
<h2>Saved searches</h2>
<ul>
<c:forEach items="${savedSearches}" var="search">
  <li><a href="CCAServlet?Command=WFMSearchCriteriaEvaluateCommand&amp;SK=${search.SK}"><c:out value="${search.name}"/></a></li>
</c:forEach>
</ul>
</body>
</html>
