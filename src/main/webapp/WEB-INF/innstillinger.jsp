<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Innstillinger</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>Innstillinger</h1>
<table border="1">
  <tr><th>Måler</th><th>Gate</th><th>Kritisk varsling</th><th>Temperaturgrense</th></tr>
  <c:forEach var="m" items="${maalerliste}">
  <tr><td>${m.maalernavn}</td><td>${m.gatenavn}</td><td>${m.statusKritiskVarsling}</td><td>${m.tempgrense}</td></tr>
  </c:forEach>
</table>
<form method="post" action="InnstillingerServlet">
  <p>Måler: <select name="devices">
    <c:forEach var="m" items="${maalerliste}"><option value="${m.maalernavn}">${m.maalernavn}</option></c:forEach>
  </select></p>
  <p>Kritisk varsling: <select name="alarm"><option value="active">Aktiv</option><option value="inactive">Inaktiv</option></select></p>
  <p>Temperaturgrense: <input type="text" name="tempLimit"></p>
  <p><input type="submit" value="Lagre"></p>
</form>
</body>
</html>
