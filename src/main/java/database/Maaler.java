/*
 * JPA entity for one temperature meter, keyed by its name. It holds the street name, whether the
 * meter is reporting, whether critical alerts are on, and the limit that the scheduler compares
 * readings with.
 */
package database;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "maaler", schema = "temperatur")

public class Maaler {
	@Id
	String maalernavn;
	String gatenavn;
	boolean aktiv;		//Aktivitet. Om true er Arduinoen aktiv
	/**
	 * When false, the scheduler skips both the temperature check and the disconnect check for this
	 * meter.
	 */
	boolean kritiskvarsling;
	int tempgrense;		//Temperaturgrense for varsling

	public String getMaalernavn() {
		return maalernavn;
	}

	public void setMaalernavn(String maalernavn) {
		this.maalernavn = maalernavn;
	}

	public String getGatenavn() {
		return gatenavn;
	}

	public void setGatenavn(String gatenavn) {
		this.gatenavn = gatenavn;
	}

	public boolean getAktiv() {
		return aktiv;
	}

	public void setAktiv(boolean aktiv) {
		this.aktiv = aktiv;
	}

	public boolean getKritiskvarsling() {
		return kritiskvarsling;
	}

	public void setKritiskvarsling(boolean kritiskvarsling) {
		this.kritiskvarsling = kritiskvarsling;
	}

	public int getTempgrense() {
		return tempgrense;
	}

	public void setTempgrense(int tempgrense) {
		this.tempgrense = tempgrense;
	}
	
	/**
	 * Gives display text for the alert flag: "Aktiv" when on, "Inaktiv" when off.
	 */
	public String getStatusKritiskVarsling() {
		if(getKritiskvarsling()) {
			return "Aktiv";
		} else {
			return "Inaktiv";
		}
	}

	@Override
	public String toString() {
		return "Navn [maalernavn=" + maalernavn + ", gatenavn=" + gatenavn + ", aktiv=" + aktiv + ", kritiskvarsling="
				+ kritiskvarsling + ", tempgrense=" + tempgrense + "]";
	}
}
