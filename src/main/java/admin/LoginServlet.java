/*
 * Handles login by mobile number and password. GET only shows index.jsp, adding an error attribute
 * when the query string carries "feilmelding". POST validates the number with ValiderInput, loads
 * the Bruker keyed by that number and checks the password with PassordUtil. On success it starts a
 * session through Sesjon and redirects to OversiktServlet. Every failure redirects to
 * LoginServlet?feilmelding, so the user lands back in GET and sees one generic error text.
 */
package admin;

import database.Bruker;
import database.BrukerEAO;
import database.MaalerEAO;
import database.TempEAO;

import java.io.IOException;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sesjon.PassordUtil;
import sesjon.Sesjon;
import sesjon.ValiderInput;

/**
 * Servlet implementation class Login
 */
@WebServlet(name = "Login", urlPatterns = "/LoginServlet")
public class LoginServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	@EJB
	TempEAO tempEAO;
	@EJB
	MaalerEAO maalerEAO;
	@EJB
	BrukerEAO brukerEAO;
	List<Bruker> liste;
	
	String utlogging = "";


	/**
	 * Hent innholdet av init-param tidParameter
	 * 
	 * @see init-metoden i HttpServlet
	 */

	public void init() {
		// Read once at startup and handed to every new session in doPost. It is null when the
		// servlet has no such init parameter configured.
		utlogging = getServletConfig().getInitParameter("tidParameter");
	}
	
	/**
	 * @see doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8"); //Skjemaet bruker UTF-8
		// Only the presence of the parameter matters, which is why failures redirect with a bare
		// "?feilmelding".
		if(request.getParameter("feilmelding") != null) {
			/*
			 * Viser feilmelding i index.jsp
			 */
			request.setAttribute("feilmelding", "Ugyldig mobil og/eller passord");	//Sett attributten
		}
		request.getRequestDispatcher("index.jsp").forward(request, response);		//Gå til index.jsp
	}

	/**
	 * @see doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		request.setCharacterEncoding("UTF-8");
		PassordUtil passordUtil = new PassordUtil();
		ValiderInput validerInput = new ValiderInput();
		
		boolean testMobil = false;
		boolean testPassword = false;
		Bruker bruker = new Bruker();
		
		String mobil = request.getParameter("loginmobil");			//henter mobilnummer og passord
		String passord = request.getParameter("loginpassword");
		if(mobil != "") {
			testMobil = validerInput.validerMobil(mobil);			//mobilnummer OK
			if(testMobil == false) {								//mobilnummer ikke OK
				System.out.println("Feil melding: 68");
				response.sendRedirect("LoginServlet?feilmelding");
				// The return after each sendRedirect ends the method, so no later lookup or
				// session start runs for a rejected login.
				return;
			}
			if (mobil != null) {									//mobilnummer OK
				int mob = Integer.parseInt(mobil);					//konverterer til Integer
				// retrieveEn looks up by primary key and yields null when no user has this number.
				bruker = brukerEAO.retrieveEn(mob);					//sjekker om mobilnummer finnes i databasen - OK
				if(bruker == null) {								//brukeren finnes ikke
					System.out.println("Feil melding: 77");
					response.sendRedirect("LoginServlet?feilmelding");
					return;
				}
			}
			String kryptertLagretPassord = bruker.getPassord();			//henter passordet som lagres i databasen
			testPassword = passordUtil.sjekkPassord(passord, kryptertLagretPassord);		//krysspassord i PassordUtil.java
			if(testPassword == false) {								//passord feil
				System.out.println("Feil melding: 92");
				response.sendRedirect("LoginServlet?feilmelding");
				return;
			}
			Sesjon session = new Sesjon();							//OK. Lager sesjon i Sesjon.java
			// Reached only after both the number and the password pass. utlogging is the value
			// read in init.
			session.startSesjonVoid(request, bruker, utlogging);
			response.sendRedirect("OversiktServlet");				//Fortsetter til servlet med oversikt
			
		} else {
			response.sendRedirect("LoginServlet?feilmelding");
		}
	}
}
