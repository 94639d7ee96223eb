/*
 * Keeps login state in the servlet session: a request is logged in while its session holds a
 * Bruker under "Bruker", set by startSesjonVoid on a fresh session, checked by testGyldigSesjon
 * and dropped by stopSesjon invalidating it.
 */
package sesjon;

import database.Bruker;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Sesjon {

	public synchronized void startSesjonVoid(HttpServletRequest request, Bruker bruker, String tid) throws UnsupportedEncodingException {
		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null){
			sesjon.invalidate();
		}
		
		sesjon = request.getSession(true);

		// tid counts seconds of inactivity; a non-numeric tid throws here, leaving the new session
		// without a Bruker.
		int gyldigTid = Integer.parseInt(tid);
		sesjon.setMaxInactiveInterval(gyldigTid);
		sesjon.setAttribute("Bruker", bruker);
	}
	
	public synchronized void stopSesjon(HttpServletRequest request) throws UnsupportedEncodingException {
		HttpSession sesjon = request.getSession(false);
		
		if(sesjon != null){
			sesjon.invalidate();
		}
	}
	
	
	public synchronized boolean testGyldigSesjon(HttpServletRequest request){
		boolean test = false;
		
		HttpSession sesjon = request.getSession(false);
		if (sesjon != null && sesjon.getAttribute("Bruker") != null){
			test=true;
		}else{
			test=false;
		}
		return test;
	}
		
}
