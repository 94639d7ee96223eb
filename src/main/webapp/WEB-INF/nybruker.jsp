<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Ny bruker</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>Ny bruker</h1>
<form method="post" action="BrukerServlet">
  <p>Fornavn: <input type="text" name="fornavn" value="${RettForNavn}"> ${feilmeldingFornavn}</p>
  <p>Etternavn: <input type="text" name="etternavn" value="${RettEtterNavn}"> ${feilmeldingEtternavn}</p>
  <p>Mobil: <input type="text" name="mobil" value="${RettMobil}"> ${feilmeldingMobil}</p>
  <p>E-post: <input type="text" name="epost" value="${RettEpost}"> ${feilmeldingEpost}</p>
  <p>Passord: <input type="password" name="passord" value="${RettPassord}"> ${feilmeldingPassord}</p>
  <p>Gjenta passord: <input type="password" name="passordRepetert" value="${RettPassordRepeter}"> ${feilmeldingPassordRepeter}</p>
  <p><input type="submit" value="Registrer"></p>
</form>
</body>
</html>
