/*
 * Shows and edits each meter's alarm settings for a logged-in user. GET and POST both require an
 * existing session with a "Bruker" attribute. Without one, they forward to index.jsp with "Sesjon
 * ugyldig". GET loads every Maaler and forwards the list to the settings JSP. POST changes one
 * meter's critical-alert flag and temperature limit, saves it with MaalerEAO.update, and redirects
 * back to GET so the page is rebuilt from stored data.
 */
package admin;

import database.Maaler;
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
import javax.servlet.http.HttpSession;

/**
 * Servlet implementation class InnstillingerServlet
 */
@WebServlet("/InnstillingerServlet")
public class InnstillingerServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	@EJB
	TempEAO tempEAO;
	@EJB
	MaalerEAO maalerEAO;
       

    /**
     * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    	// getSession(false) returns null instead of creating a session, so a visitor without one
    	// falls into the else branch.
    	HttpSession sesjon = request.getSession(false);				//henter sesjon, men ny blir false
    	if(sesjon != null && sesjon.getAttribute("Bruker") != null) {		//godkjenner sesjon
    		List<Maaler> maalerListe = maalerEAO.retrieveAll();		//henter alle måler fra tabellen
    		if(maalerListe == null)
    			response.sendRedirect("LogoutServlet");
    		request.setAttribute("maalerliste", maalerListe);
    		request.getRequestDispatcher("WEB-INF/innstillinger.jsp").forward(request, response);	//omdirigerer til jsp-fil
    	} else {
    		request.setAttribute("feilmelding", "Sesjon ugyldig");		//hvis sesjon ikke validerer
    		request.getRequestDispatcher("index.jsp").forward(request, response);
    	}
    }

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		HttpSession sesjon = request.getSession(false);
		if(sesjon != null && sesjon.getAttribute("Bruker") != null) {

			
			// Defaults to "empty" when no device is chosen. retrieveOne then finds no meter unless
			// one carries that name, so nothing is updated.
			String devicename = "empty";
			if(request.getParameter("devices") != null) {
				devicename = request.getParameter("devices");		//henter maalernavn
			}
			System.out.println("Syso 77: devicename: " + devicename);
			
			String alarm = request.getParameter("alarm");			//henter alarm aktiv eller inaktiv
			System.out.println("Syso 79: alarm: " + alarm);
			
			String tempLimit = request.getParameter("tempLimit");	//henter temperaturgrensen
			System.out.println("Syso 81: templimit: " + tempLimit);

			/*
			 * Sjekker hva som har endret seg og oppdaterer modifisert maaler
			 * 
			 */
			Maaler device = maalerEAO.retrieveOne(devicename);
				if(device != null) {
					// If alarm is absent, the flag stays as it is. The value "active" turns it on,
					// and any other value turns it off.
					if(alarm != null) {
						if(alarm.equals("active")){
							device.setKritiskvarsling(true);
						} else {
							device.setKritiskvarsling(false);
						}
					}
					// The limit is skipped when it is missing, blank, the text "Temperatur" or not
					// an integer: "35" sets the limit to 35, while "35,5" leaves it as it was.
					if(tempLimit != null && !tempLimit.isEmpty() && !tempLimit.equals("Temperatur")) {
						try {
							device.setTempgrense(Integer.parseInt(tempLimit));
						} catch(NumberFormatException e) {
						}
					}
					maalerEAO.update(device);
				 
				}
				
				// Redirecting after the update means a browser refresh repeats a GET, not the
				// POST.
				response.sendRedirect("InnstillingerServlet");
			} else {
				request.setAttribute("feilmelding", "Sesjon ugyldig");
				request.getRequestDispatcher("index.jsp").forward(request, response);
			}
	}

}
