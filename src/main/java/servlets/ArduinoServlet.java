/*
 * Receives temperature readings posted by a measuring device and stores each accepted one as a
 * Temperatur row. doPost checks that the posted name matches a registered Maaler and that the
 * posted value parses as a number below 100. Only when both checks pass does it stamp the reading
 * with the current date, time and timestamp from Metoder and hand it to TempEAO. doGet does
 * nothing.
 */
package servlets;

import database.AlarmEAO;
import database.Maaler;
import database.MaalerEAO;
import database.TempEAO;
import database.Temperatur;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import metoder.Metoder;

@WebServlet("/ArduinoServlet")

public class ArduinoServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
   
	@EJB TempEAO tempEAO;
	@EJB MaalerEAO maalerEAO;
	@EJB AlarmEAO alarmEAO;
	
    public ArduinoServlet() {
        super();
    }

		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
		
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
 	
		double temp = 0;
		String arduinonavn = "no name";
		
		Metoder metoder = new Metoder();
		
		// Both flags start false, so a missing or rejected parameter blocks the save, and nothing
		// tells the sender why.
		boolean navnKontroll = false;
		boolean tempKontroll = false;
		
		// navn kontroll
		if(request.getParameter("navn") != null){
			arduinonavn = request.getParameter("navn");
			List<Maaler> maalerListe = maalerEAO.retrieveAll();
			Iterator<Maaler> iterator = maalerListe.iterator();
			while(iterator.hasNext()){
				Maaler m = iterator.next();
				// This is a linear scan over all meters with a case-sensitive comparison, and the
				// first exact match ends it.
				if(m.getMaalernavn().equals(arduinonavn))
					{ navnKontroll = true; break;}
			}
		}
		// temp kontroll
		if(request.getParameter("temp") != null){
			String verdi = request.getParameter("temp");
			try{ 
				temp = Double.parseDouble(verdi);
				// Any value under 100 passes, including negatives; for example "23.5" sets the
				// flag, while "100" or "abc" leave it false.
				if(temp < 100)
					tempKontroll = true;
			}catch(NumberFormatException e){
			}
		}

		
		
		// ***** lagre temperatur
		if(navnKontroll && tempKontroll){

			Temperatur temperatur = new Temperatur();
			temperatur.setTemperatur(temp);
			temperatur.setMaalerNavn(arduinonavn);
			// The date, time and timestamp are taken from the server at the moment of saving, not
			// sent by the device.
			temperatur.setDato(metoder.getDato());
			temperatur.setTid(metoder.getTid());
			temperatur.setTidspunkt(metoder.getTidspunkt());
			tempEAO.create(temperatur);
		}
		
		
		
	}
}
