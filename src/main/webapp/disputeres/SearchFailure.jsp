<%@ page contentType="text/html; charset=UTF-8" trimDirectiveWhitespaces="true" %>
<html>
<head><title>Search appeals</title></head>
<body>
<h1>Search appeals</h1>
<p>No appeals match the search.</p>
<p><a href="CCAServlet?Command=SearchAppealsPageCommand">New search</a></p>
</body>
</html>
