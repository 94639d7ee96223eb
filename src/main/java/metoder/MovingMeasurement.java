/*
 * Plain holder for the text values of one measurement. Every field is a package-private String, so
 * code in the same package can read them without the getters.
 */
package metoder;

/*Instances of this class are return objects for getting one measured temperature from an arduino, 
along with all relevant information about the measurement instance*/
public class MovingMeasurement {
	String maalernavn;
	String gatenavn;
	String currentTemp;
	String dato;
	String tid;

	public MovingMeasurement() {
	}

	public String getMaalernavn() {
		return maalernavn;
	}

	/**
	 * The argument named arduinonavn is stored as maalernavn.
	 */
	public void setMaalernavn(String arduinonavn) {
		this.maalernavn = arduinonavn;
	}

	public String getGatenavn() {
		return gatenavn;
	}

	public void setGatenavn(String gatenavn) {
		this.gatenavn = gatenavn;
	}

	public String getCurrentTemp() {
		return currentTemp;
	}

	public void setCurrentTemp(String currentTemp) {
		this.currentTemp = currentTemp;
	}

	public void setDato(String dato)
	{
		this.dato = dato;
	}
	
	public String getDato() {
		return dato;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

}
