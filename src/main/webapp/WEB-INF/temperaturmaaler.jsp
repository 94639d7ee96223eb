<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Temperaturmåler</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>${navnPaaMaaler}</h1>
<p>Siste temperatur: ${sisteTemperatur}</p>
<table border="1">
  <tr><th></th><th>${temperaturer[0].dateToDay}</th><th>${temperaturer[0].dateOneDayAgo}</th><th>${temperaturer[0].dateTwoDaysAgo}</th><th>Siste 7 dager</th><th>Siste 30 dager</th></tr>
  <c:forEach var="t" items="${temperaturer}">
  <tr><td>${t.title}</td><td>${t.tempToday}</td><td>${t.tempOneDayAgo}</td><td>${t.tempTwoDaysAgo}</td><td>${t.tempLastSevenDays}</td><td>${t.tempLastThirtyDays}</td></tr>
  </c:forEach>
</table>
</body>
</html>
