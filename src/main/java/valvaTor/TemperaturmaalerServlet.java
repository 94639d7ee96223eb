/*
 * Shows statistics for one meter chosen by the user. doPost looks up the meter named by the temp
 * parameter, keeps it in the session under navn, then redirects. doGet reads that meter, fetches
 * its last reading and builds max, avg and min rows of MovingTemperatures covering today, the two
 * days before, the last seven days and the last month. hentMin, hentMax and hentAvg use the
 * metoder field, so they work only after doGet has assigned it.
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

import metoder.Metoder;
import metoder.MovingTemperatures;

@WebServlet("/TemperaturmaalerServlet")
public class TemperaturmaalerServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;

	@EJB TempEAO tempEAO;
	@EJB MaalerEAO maalerEAO;
	
	int sisteLagredeTemperatur = 0;
	String melding = "";
	String jsp = "";
	String gatenavn = "";
	
	/**
	 * Assigned anew at the start of each logged-in doGet and read by hentMin, hentMax and hentAvg.
	 */
	Metoder metoder;

	public void init() throws ServletException {
	}


	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null && sesjon.getAttribute("Bruker") != null){
		
		metoder = new Metoder();
				
		List<MovingTemperatures> liste = new ArrayList<MovingTemperatures>();
		
		Maaler maaler = (Maaler)sesjon.getAttribute("navn");
	
		// If no meter has been chosen yet, or it has no reading, the page is shown without any
		// temperature attributes.
		Temperatur temperatur = maaler == null ? null : tempEAO.retrieveLast(maaler.getMaalernavn());
		
		if(temperatur != null){	
			
			MovingTemperatures min = hentMin(temperatur);
			
			MovingTemperatures max = hentMax(temperatur);
			
			MovingTemperatures avg = hentAvg(temperatur);
				
			// navnPaaMaaler carries the meter's street name, not its meter name.
			request.setAttribute("navnPaaMaaler", maaler.getGatenavn());
			request.setAttribute("temperaturObjekt", temperatur );
			request.setAttribute("sisteTemperatur", temperatur.utskriftTemperatur() );
			
			// The rows reach the page in the order max, avg, min, regardless of the order they
			// were computed in.
			liste.add(max);
			liste.add(avg);
			liste.add(min);
			
			request.setAttribute("temperaturer",liste);
		}

		request.getRequestDispatcher("WEB-INF/temperaturmaaler.jsp").forward(request, response);  
		}
		else{
			request.setAttribute("feilmelding", "Sesjon ugyldig");
			request.getRequestDispatcher("index.jsp").forward(request, response);
		}
	}



	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException { 
		
		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null && sesjon.getAttribute("Bruker") != null){
			
		if( request.getParameter("temp") != null){

			String arduinonavn = request.getParameter("temp");

			// Whatever retrieveOne returns is stored in the session; doGet treats a null meter as
			// no selection.
			Maaler n = maalerEAO.retrieveOne(arduinonavn);
			
			// The choice lives in the session, so later GETs keep showing this meter until another
			// one is posted.
			sesjon.setAttribute( "navn", n); 
		}	
		
		response.sendRedirect("TemperaturmaalerServlet");
		}else{
			request.setAttribute("feilmelding", "Sesjon ugyldig");
			request.getRequestDispatcher("index.jsp").forward(request, response);
		}
	}



	public MovingTemperatures hentMin(Temperatur temperatur){

		// The constructor gets the label and the three dates for the single-day columns; minTemp
		// fills each single day, and minTempBetween fills the ranges from seven days ago and from
		// a month ago up to today.
		MovingTemperatures min = new MovingTemperatures("min", metoder.getDato(), metoder.oneDayAgo(), metoder.twoDaysAgo());

			min.setTempToday(tempEAO.minTemp(temperatur, metoder.getDato()));
			min.setTempOneDayAgo(tempEAO.minTemp(temperatur, metoder.oneDayAgo()));
			min.setTempTwoDaysAgo(tempEAO.minTemp(temperatur, metoder.twoDaysAgo()));
			min.setTempLastSevenDays(tempEAO.minTempBetween(temperatur, metoder.sevenDaysAgo(), metoder.getDato()));
			min.setTempLastThirtyDays(tempEAO.minTempBetween(temperatur, metoder.oneMonthAgo(), metoder.getDato()));
		
		return min;
	}

	
	public MovingTemperatures hentMax(Temperatur temperatur){
		
		// Covers the same periods as hentMin, using maxTemp and maxTempBetween.
		MovingTemperatures max = new MovingTemperatures("max", metoder.getDato(),metoder.oneDayAgo(),metoder.twoDaysAgo()); 
	
			max.setTempToday(tempEAO.maxTemp(temperatur, metoder.getDato()));
			max.setTempOneDayAgo(tempEAO.maxTemp(temperatur, metoder.oneDayAgo()));
			max.setTempTwoDaysAgo(tempEAO.maxTemp(temperatur, metoder.twoDaysAgo()));
			max.setTempLastSevenDays(tempEAO.maxTempBetween(temperatur, metoder.sevenDaysAgo(), metoder.getDato()));
			max.setTempLastThirtyDays(tempEAO.maxTempBetween(temperatur, metoder.oneMonthAgo(), metoder.getDato()));
		
		return max;
	}
	
    
	public MovingTemperatures hentAvg(Temperatur temperatur){

		// Covers the same periods again, with averages from avgTemp and avgTempBetween.
		MovingTemperatures avg = new MovingTemperatures("avg", metoder.getDato(),metoder.oneDayAgo(), metoder.twoDaysAgo());  

			avg.setTempToday(tempEAO.avgTemp(temperatur, metoder.getDato()));
			avg.setTempOneDayAgo(tempEAO.avgTemp(temperatur, metoder.oneDayAgo()));
			avg.setTempTwoDaysAgo(tempEAO.avgTemp(temperatur, metoder.twoDaysAgo()));
			avg.setTempLastSevenDays(tempEAO.avgTempBetween(temperatur, metoder.sevenDaysAgo(), metoder.getDato()));
			avg.setTempLastThirtyDays(tempEAO.avgTempBetween(temperatur, metoder.oneMonthAgo(), metoder.getDato()));
		
		return avg;
	}
}
