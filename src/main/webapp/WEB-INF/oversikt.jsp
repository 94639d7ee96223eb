<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Oversikt</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>Oversikt</h1>
<table border="1">
  <tr><th>Måler</th><th>Gate</th><th>Temperatur</th><th>Dato</th><th>Tid</th><th></th></tr>
  <c:forEach var="m" items="${jspliste}">
  <tr><td>${m.maalernavn}</td><td>${m.gatenavn}</td><td>${m.currentTemp}</td><td>${m.dato}</td><td>${m.tid}</td>
    <td><form method="post" action="TemperaturmaalerServlet"><input type="hidden" name="temp" value="${m.maalernavn}"><input type="submit" value="Vis"></form></td></tr>
  </c:forEach>
</table>
</body>
</html>
