/*
 * Mutable holder for four text values: gatenavn, dato, tid and varsel. They are filled either
 * through the four-argument constructor or the setters, and the empty constructor leaves all four
 * null. Nothing is parsed or checked, so each value stays exactly as the caller passed it.
 */
package metoder;

public class FlyttLogg {
	
	private String gatenavn;
	private String dato;
	private String tid;
	private String varsel;
	
	public FlyttLogg() {}
	
	public FlyttLogg(String gatenavn, String dato, String tid, String varsel) {
		super();
		this.gatenavn = gatenavn;
		this.dato = dato;
		this.tid = tid;
		this.varsel = varsel;
	}


	public String getGatenavn() {
		return gatenavn;
	}

	public void setGatenavn(String gatenavn) {
		this.gatenavn = gatenavn;
	}

	public String getDato() {
		return dato;
	}

	public void setDato(String dato) {
		this.dato = dato;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getVarsel() {
		return varsel;
	}

	public void setVarsel(String varsel) {
		this.varsel = varsel;
	}
	
	

}
