<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Logg</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>Alarmlogg</h1>
<p>${melding}</p>
<table border="1">
  <tr><th>Gate</th><th>Dato</th><th>Tid</th><th>Varsel</th></tr>
  <c:forEach var="l" items="${logg}">
  <tr><td>${l.gatenavn}</td><td>${l.dato}</td><td>${l.tid}</td><td>${l.varsel}</td></tr>
  </c:forEach>
</table>
<form method="post" action="LoggServlet">
  <input type="hidden" name="slett" value="slett"><input type="submit" value="Slett logg">
</form>
</body>
</html>
