<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Bruker registrert</title></head>
<body>
<%@ include file="meny.jspf" %>
<h1>Bruker registrert</h1>
<p>Fornavn: ${nybruker.fornavn}</p>
<p>Etternavn: ${nybruker.etternavn}</p>
<p>Mobil: ${nybruker.mobil}</p>
<p>E-post: ${nybruker.epost}</p>
</body>
</html>
