/*
 * Registers new users. doPost escapes and validates the form fields, rejects a mobile number
 * another user already has, converts the password through PassordUtil and stores the new Bruker.
 * It then redirects to doGet with nyregistrertbruker, and doGet shows a confirmation page using
 * the user kept in the session. When any check fails, the form is shown again with the attributes
 * set by ValiderInput.settFeilmeldinger.
 */
package valvaTor;

import database.Bruker;
import database.BrukerEAO;

import java.io.IOException;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import sesjon.PassordUtil;
import sesjon.ValiderInput;

@WebServlet("/BrukerServlet")
public class BrukerServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
    
	/**
	 * Filled from the tidParameter init parameter when the servlet is initialised.
	 */
	String utlogging = "";
	@EJB BrukerEAO brukerEAO;

	
	/**
	 * servlets initialization
	 */
	public void init() {
		utlogging = getServletConfig().getInitParameter("tidParameter");
	}


	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		
		HttpSession sesjon = request.getSession(false);
		
		if (sesjon != null && sesjon.getAttribute("Bruker") != null){
			// Only the presence of the parameter matters; the redirect after a successful
			// registration adds it with no value.
			if(request.getParameter("nyregistrertbruker") == null){
				request.getRequestDispatcher("WEB-INF/nybruker.jsp").forward(request, response);
			}
			else{
				// Copies the user that doPost stored in the session into the request for the
				// confirmation page.
				request.setAttribute("nybruker", sesjon.getAttribute("nybruker"));
				request.getRequestDispatcher("WEB-INF/nybrukerbekreftelse.jsp").forward(request, response);
			}
		}else{
			request.setAttribute("feilmelding", "Ugyldig sesjon");
			request.getRequestDispatcher("index.jsp").forward(request, response);
		}
	}

	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession sesjon = request.getSession(false);
		// Without a login only while no user exists, so that the first user can be registered.
		if((sesjon == null || sesjon.getAttribute("Bruker") == null) && !brukerEAO.retrieveAlle().isEmpty()){
			request.setAttribute("feilmelding", "Ugyldig sesjon");
			request.getRequestDispatcher("index.jsp").forward(request, response);
			return;
		}
			
		ValiderInput validerInput = new ValiderInput();
		PassordUtil passordUtil = new PassordUtil();
		
		// Each field is escaped before it is validated, so the checks see the escaped text; a
		// field containing < becomes &lt; and then fails the name patterns.
		String fornavn = request.getParameter("fornavn");
		fornavn = validerInput.escapeHtml(fornavn);	
		
		String etternavn = request.getParameter("etternavn");
		etternavn = validerInput.escapeHtml(etternavn);
		
		String mob = request.getParameter("mobil");			
		mob = validerInput.escapeHtml(mob);
			
		String epost = request.getParameter("epost");			
		epost = validerInput.escapeHtml(epost);
		
		String passord = request.getParameter("passord");
		passord = validerInput.escapeHtml(passord);	
		
		String passordRep = request.getParameter("passordRepetert");			
		passordRep = validerInput.escapeHtml(passordRep);
		
		int mobil = 0;
		boolean testMobil = validerInput.validerMobil(mob);				
		// parseInt is reached only after the 8-digit check has passed; testMobil then turns false
		// if another user already has that number.
		if(testMobil == true){
			mobil = Integer.parseInt(mob);				
			testMobil = finnBruker(mobil);				
		}	
		boolean testFornavn = validerInput.validerForNavn(fornavn);
		boolean testEtternavn = validerInput.validerEtterNavn(etternavn);
		boolean testEpost = validerInput.validerEpost(epost);	
		boolean testPassord = validerInput.validerPassord(passord);
		// Receives testPassord, so a rejected password also rejects the repeat.
		boolean testPassordRepeter = validerInput.validerPassordRepeter(passord, passordRep, testPassord);

		if(testFornavn == true && testEtternavn == true && testMobil == true
				&& testEpost == true && testPassord == true && testPassordRepeter == true){
			
			String kryptertPassord = passordUtil.krypterPassord(passord);
			
			Bruker nybruker = new Bruker(fornavn, etternavn, mobil, epost, kryptertPassord);
			brukerEAO.create(nybruker);
			// getSession() creates a session when the first user registers without one, so the
			// confirmation step can still find nybruker.
			request.getSession().setAttribute("nybruker", nybruker);
			// Redirecting after the post means reloading the confirmation page does not resubmit
			// the form.
			response.sendRedirect("BrukerServlet?nyregistrertbruker");
		}else{
			request = validerInput.settFeilmeldinger(request, testFornavn, testEtternavn, testMobil, testEpost, testPassord, testPassordRepeter, fornavn, etternavn, mob, epost, passord, passordRep);		

			request.getRequestDispatcher("WEB-INF/nybruker.jsp").forward(request, response);	
		}
	}
	
	
	
	/**
	 * Gir true dersom ingen bruker har dette mobilnummeret fra før.
	 */
	public boolean finnBruker(int mobil ){
		// Scans every user without stopping early; any match with the number makes the result
		// false.
		boolean test = true;
		
		List<Bruker> liste = brukerEAO.retrieveAlle();
		for(Bruker bruker: liste){
			if(bruker.getMobil() == mobil){
				test = false;
			}
		}
		return test;		
	}
	

}
