<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Research SQL</title></head>
<body>
<h1>Research SQL not saved</h1>
<p class="message">The SQL names no parameter: name the appeal's values in it as $param1, $param2, ...</p>
<p><a href="CCAServlet?Command=ViewResearchCategoryCommand">Research categories</a></p>
</body>
</html>
