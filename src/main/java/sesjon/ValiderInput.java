/*
 * Holds the input checks used when registering a user: an HTML escaper, regex validators for
 * names, mobile number, e-mail and password, and a method that turns the results into request
 * attributes for the form page. A caller escapes each field first, validates the escaped text,
 * then passes all results and values to settFeilmeldinger. The page can then show either an error
 * text or the accepted value for each field.
 */
package sesjon;

import javax.servlet.http.HttpServletRequest;

public class ValiderInput {

	
	public String escapeHtml(String s) {
		String resultat;
		// The ampersand is replaced first; replacing it later would turn the &lt; and &gt;
		// produced below into &amp;lt; and &amp;gt;.
		resultat = s.replaceAll( "&", "&amp;" );
		resultat = resultat.replaceAll( "<", "&lt;" );
	    resultat = resultat.replaceAll( ">", "&gt;" );
	    resultat = resultat.replaceAll( "\"", "&quot;" );
	    return resultat;
	}	
	
	public boolean validerForNavn(String s) {
		// Allows 2 to 20 ASCII letters, Norwegian letters or digits, with no spaces; for example
		// "Ola" passes, while "O" and "Ola Nordmann" fail.
		boolean test = (s != null && s.matches("^[A-Za-z0-9ÆØÅæøå]{2,20}$"));
		return test;
	}	

	public boolean validateUsername(String username) {
		// Unlike validerForNavn, an empty string also passes here.
		boolean test = ("".equals(username) || (username != null && username.matches("^[A-Za-z0-9ÆØÅæøå]{2,20}$")));
			
		return test;		
	}
	
	
	public boolean validerEtterNavn(String s) {
		// Spaces are allowed but digits are not, so "van Dam" passes and "Ola2" fails.
		boolean test = (s != null && s.matches("^[A-Za-zÆØÅæøå ]{2,20}$"));
		return test;
	}	
	

	public boolean validerMobil(String s) {
		 
		if(s != null && s.matches("^[0-9]{8}$")){
			return true;
		}					
		 return false;
	}
	
	public boolean validerEpost(String s) {
		 
		// Only requires one or more characters from the set, an @, and at least one more character
		// of any kind.
		if(s != null && s.matches("^[A-Za-z0-9+_.-]+@(.+)$")){
			return true;
		}					
		 return false;		
	}

	public boolean validerPassord(String s) {
		// Requires 8 to 16 ASCII letters and digits, including at least one digit, one lowercase
		// and one uppercase letter; for example "Passord1" passes and "passord1" fails.
		boolean test = s.matches("^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])[0-9a-zA-Z]{8,16}$"); 
		return test;
	}
	
	
	public boolean validerPassordRepeter(String passord, String passordRepeter, boolean testPassord) {
		boolean test = false;
		
		// The repeat counts as invalid whenever the first password failed, so a bad password also
		// marks the repeat field as wrong.
		if(testPassord == false){
			test = false;
		}
		else{		
			if(passord.equals(passordRepeter) && passordRepeter != null ){
				test = true;
			}
		}
		return test;
	}
	
	
	public HttpServletRequest settFeilmeldinger( HttpServletRequest request,
			boolean testFornavn, boolean testEtternavn,  boolean testMobil, 
			boolean testEpost, boolean testPassord, boolean testPassordRep, 
			String fornavn, String etternavn, String mobil, String epost, 
			String passord, String passordRep){


		// For each field, a failed check sets a feilmelding* message, and a passed one sets a
		// Rett* attribute that carries the value back so the form can be refilled.
		if( ! testFornavn){
			request.setAttribute( "feilmeldingFornavn", "Ugyldig fornavn" );
		}
		else{
			request.setAttribute("RettForNavn", fornavn );
		}
		
		if( ! testEtternavn){
			request.setAttribute( "feilmeldingEtternavn", "Ugyldig etternavn" );

		}
		else{
			request.setAttribute("RettEtterNavn", etternavn );
		}
		
		if( ! testMobil){
			request.setAttribute( "feilmeldingMobil", "Ugyldig mobil. Mobilnummeret er feil, eller finnes i databasen " );
		}
		else{
			request.setAttribute("RettMobil", mobil );
		}
		
		if( ! testEpost){
			request.setAttribute( "feilmeldingEpost", "Ugyldig epost" );
		}
		else{
			request.setAttribute("RettEpost", epost );
		}
		
		if( ! testPassord){
			request.setAttribute( "feilmeldingPassord", "Ugyldig passord" );
		}
		else{
			request.setAttribute("RettPassord", passord );
		}
		
		if( ! testPassordRep){
			request.setAttribute( "feilmeldingPassordRepeter", "Passordene må være like" );
		}
		else{
			request.setAttribute("RettPassordRepeter", passordRep );
		}		
		
		
		return request;
	}
	
}


/*
	1)	^ 
	2)	for begynnelse av streng  
	3)	$ 
	4)	for slutt på streng 
	5)	[ ] 
	6)	for å angi tegnklasse (et sett med tegn innenfor hakeparentesene) 
	7)	- 
	8)	i frittstående tilstand er den bare et streng-tegn
	9)	A-Z betyr "en bokstav fra A til Z" 
	10)	{n}	for å angi at forrige mønster-element skal forekomme nøyaktig n ganger
	11)	. 
	12)	vilkårlig tegn  
 */
