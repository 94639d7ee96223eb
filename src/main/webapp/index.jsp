<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Logg inn</title></head>
<body>
<h1>Temperaturovervåking</h1>
<form method="post" action="LoginServlet">
  <p>Mobil: <input type="text" name="loginmobil"></p>
  <p>Passord: <input type="password" name="loginpassword"></p>
  <p><input type="submit" value="Logg inn"></p>
</form>
<p>${feilmelding}</p>
</body>
</html>
