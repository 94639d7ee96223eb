/*
 * Shows and clears the alarm log for logged-in users. doGet reads every Alarm, looks up the street
 * name of its meter through MaalerEAO and formats its date and time with Metoder into FlyttLogg
 * rows for logg.jsp. doPost deletes all alarms when slett is posted and redirects back to doGet.
 * Without a Bruker in the session, both handlers forward to index.jsp with an error message.
 */
package valvaTor;

import database.Alarm;
import database.AlarmEAO;
import database.MaalerEAO;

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

import metoder.FlyttLogg;
import metoder.Metoder;

@WebServlet("/LoggServlet")
public class LoggServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
    
	@EJB AlarmEAO alarmEAO;
	@EJB MaalerEAO maalerEAO;
	
	public void init() throws ServletException {
	}
	
	
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
			
		HttpSession sesjon = request.getSession(false);

		if(sesjon != null && sesjon.getAttribute("Bruker") !=null){
		
		Metoder metoder = new Metoder();

		List<FlyttLogg> loggListe = new ArrayList<FlyttLogg>();
		List<Alarm> liste = alarmEAO.retrieveAlle();
		
		if(!liste.isEmpty()){
			for(Alarm alarm: liste){
				FlyttLogg fl = new FlyttLogg();
				
				fl.setGatenavn(maalerEAO.gateNavn(alarm.getMaalernavn()));
				String dato = metoder.utskriftDato(alarm.getDato());
				fl.setDato(dato);
				String tid = metoder.utskriftTid(alarm.getTid());
				fl.setTid(tid);
				// Concatenating with an empty string turns the alarm's varsel into text for the
				// row.
				fl.setVarsel(alarm.getVarsel()+"");
				loggListe.add(fl);
			}
	
			
		}else{
			// The empty list is still set as logg below, so the page receives a list in both
			// cases.
			request.setAttribute("melding", "Ingen meldinger i logg");
		}
		request.setAttribute("logg", loggListe);
		request.getRequestDispatcher("WEB-INF/logg.jsp").forward(request, response);
		}
		else{
			request.setAttribute("feilmelding", "Sesjon ugyldig");
			request.getRequestDispatcher("index.jsp").forward(request, response);
		}
	}

	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {		
		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null && sesjon.getAttribute("Bruker") !=null){

		String logg = request.getParameter("slett");
		
		// Comparing from the literal keeps a missing slett parameter from throwing; any other
		// value skips the deletion but still redirects.
		if("slett".equals(logg)){
			List<Alarm> liste = alarmEAO.retrieveAlle();
			
			for(Alarm alarm: liste){
				// Alarms are removed one at a time through AlarmEAO.delete.
				alarmEAO.delete(alarm);
			}
		}
		response.sendRedirect("LoggServlet");
		}else{
			request.setAttribute("feilmelding", "Sesjon ugyldig");
			request.getRequestDispatcher("index.jsp").forward(request, response);
		}
	}

}
