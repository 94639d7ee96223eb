/*
 * Builds an overview page showing the latest reading from each meter for logged-in users. doGet
 * walks all Maaler rows and fetches each meter's last Temperatur. It copies the formatted
 * temperature, meter name, street, date and time into a MovingMeasurement for oversikt.jsp. doPost
 * only redirects to doGet, and requests without a Bruker in the session go to index.jsp with an
 * error.
 */
package valvaTor;

import database.Maaler;
import database.MaalerEAO;
import database.TempEAO;
import database.Temperatur;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import metoder.MovingMeasurement;

@WebServlet("/OversiktServlet")
public class OversiktServlet extends HttpServlet{
	private static final long serialVersionUID = 1L;
	
	@EJB TempEAO tempEAO;
	@EJB MaalerEAO maalerEAO;
	
	public void init() throws ServletException {
	}
	
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
		
		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null && sesjon.getAttribute("Bruker") != null){

		List<MovingMeasurement> jspliste = new ArrayList<MovingMeasurement>();
		List<Maaler> maalerListe = maalerEAO.retrieveAll();
			
   	    // A null meter list sends the user to LogoutServlet instead of showing the page.
   	    if(maalerListe == null){
    	   response.sendRedirect("LogoutServlet");
    	   return;
   	    }
   	    
		for(Maaler maaler : maalerListe){
			Temperatur temperatur = tempEAO.retrieveLast(maaler.getMaalernavn());
		
			// Meters with no stored reading are left out of the list rather than shown empty.
			if(temperatur != null){
				MovingMeasurement mm = new MovingMeasurement();
			
				mm.setCurrentTemp(temperatur.utskriftTemperatur());
				mm.setMaalernavn(maaler.getMaalernavn());
				mm.setGatenavn(maaler.getGatenavn());
				mm.setDato(temperatur.utskriftDato());
				mm.setTid(temperatur.utskriftTid());
				jspliste.add(mm);
			}
		}
		request.setAttribute("jspliste", jspliste);
		request.getRequestDispatcher("WEB-INF/oversikt.jsp").forward(request, response);
		}else{
			request.setAttribute("feilmelding", "Sesjon ugyldig");
			request.getRequestDispatcher("index.jsp").forward(request, response);

		}	
	}
	
	/**
	 * Sender videre til doGet
	 */
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
		// The browser follows with a new GET, so no posted form data reaches doGet.
		response.sendRedirect("OversiktServlet");
	}

}
