<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>WFM Hierarchy</title></head>
<body>
<h1>WFM Hierarchy</h1>
<p><a href="CCAServlet?Command=AddHierarchyCommand">Add a hierarchy</a></p>
<ul>
<c:forEach items="${managers}" var="mgr">
  <li>Manager <c:out value="${mgr.name}"/>
    <a href="<c:url value='CCAServlet'><c:param name='Command' value='ExistingHierarchyManagerCommand'/><c:param name='mgrName' value='${mgr.name}'/><c:param name='mgrId' value='${mgr.id}'/></c:url>">Add to manager</a>
  <ul>
  <c:forEach items="${mgr.supervisors}" var="spvsr">
    <li>Supervisor <c:out value="${spvsr.name}"/>
      <a href="<c:url value='CCAServlet'><c:param name='Command' value='ExistingHierarchySupervisorCommand'/><c:param name='mgrName' value='${mgr.name}'/><c:param name='spvsrName' value='${spvsr.name}'/><c:param name='spvsrId' value='${spvsr.id}'/></c:url>">Add to supervisor</a>
    <ul>
    <c:forEach items="${spvsr.leads}" var="lead">
      <li>Lead <c:out value="${lead.name}"/>
        <a href="<c:url value='CCAServlet'><c:param name='Command' value='ExistingHierarchyCommand'/><c:param name='mgrName' value='${mgr.name}'/><c:param name='spvsrName' value='${spvsr.name}'/><c:param name='leadName' value='${lead.name}'/><c:param name='leadId' value='${lead.id}'/></c:url>">Add analysts</a>
        <a href="<c:url value='CCAServlet'><c:param name='Command' value='ManageCriteriaCommand'/><c:param name='criteriaName' value='${lead.name}'/><c:param name='criteriaId' value='${lead.id}'/></c:url>">Criteria</a>
      <ul>
      <c:forEach items="${lead.analysts}" var="analyst">
        <li>Analyst <c:out value="${analyst.name}"/>
          <a href="<c:url value='CCAServlet'><c:param name='Command' value='ManageCriteriaCommand'/><c:param name='criteriaName' value='${analyst.name}'/><c:param name='criteriaId' value='${analyst.id}'/></c:url>">Criteria</a>
          <a href="<c:url value='CCAServlet'><c:param name='Command' value='DeleteHierarchyCommand'/><c:param name='analystId' value='${analyst.id}'/></c:url>">Remove</a></li>
      </c:forEach>
      </ul></li>
    </c:forEach>
    </ul></li>
  </c:forEach>
  </ul></li>
</c:forEach>
</ul>
<p><a href="CCAServlet?Command=HomeCommand">Home</a></p>
</body>
</html>
