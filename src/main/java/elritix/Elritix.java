package elritix;

import database.Bruker;

import java.io.UnsupportedEncodingException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class Elritix {

	public synchronized void startElritixVoid(HttpServletRequest request, Bruker bruker, String tid) throws UnsupportedEncodingException {
		HttpSession elritix = request.getSession(false);
		
		if(elritix != null){
			elritix.invalidate();
		}
		
		elritix = request.getSession(true);

		int gyldigTid = Integer.parseInt(tid);
		elritix.setMaxInactiveInterval(gyldigTid);
		elritix.setAttribute("Bruker", bruker);
	}
	
	public synchronized void stopElritix(HttpServletRequest request) throws UnsupportedEncodingException {
		HttpSession elritix = request.getSession(false);
		
		if(elritix != null){
			elritix.invalidate();
		}
	}
	
	
	public synchronized boolean testGyldigElritix(HttpServletRequest request){
		boolean test = false;
		
		HttpSession elritix = request.getSession(false);
		if (elritix != null && elritix.getAttribute("Bruker") != null){
			test=true;
		}else{
			test=false;
		}
		return test;
	}
		
}
