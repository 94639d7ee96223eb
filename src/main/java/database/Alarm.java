/*
 * JPA entity for the temperatur.alarm table, one row per warning raised by the scheduler. Each row
 * records the meter, the date and time of recording, and whether the warning concerned temperature
 * or a lost meter.
 */
package database;

import java.sql.Time;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name="alarm", schema="temperatur")

public class Alarm {
	/*
	 * Navn på klassen: Alarm
	 * Klassen går i tabellen alarm.
	 * Klassen holder orden på varsler. Enten varsler om
	 * at maaler var ute av drift eller at temperaturen
	 * gikk over terksel.
	 * varsel er enum med to verdier: TEMPERATURVARSEL 
	 * og MAALERVARSEL.
	 * 
	 * id			int				Alarmid
	 * maalernavn	String			maalernavn				
	 * dato			Date			Dato
	 * tid			Time			Tid
	 * varsel		Varsel enum		(MAALERVARSEL/TEMPERATURVARSEL)
	 * 
	 */
	
	public enum Varsel {
			TEMPERATURVARSEL, MAALERVARSEL
	}
	
	/**
	 * The database assigns the id on insert, so a new Alarm has id 0 until it is persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	private int id;
	private String maalernavn;
	private Date dato;
	private Time tid;
	private Varsel varsel;
		
	public Alarm() {
		
	}

	/**
	 * Leaves id unset for the identity column to fill.
	 */
	public Alarm(String maalernavn, Date dato, Time tid, Varsel varsel) {
		super();
		this.maalernavn = maalernavn;
		this.dato = dato;
		this.tid = tid;
		this.varsel = varsel;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMaalernavn() {
		return maalernavn;
	}

	public void setMaalernavn(String maalernavn) {
		this.maalernavn = maalernavn;
	}

	public Time getTid() {
		return tid;
	}

	public void setTid(Time tid) {
		this.tid = tid;
	}

	public Date getDato() {
		return dato;
	}

	public void setDato(Date dato) {
		this.dato = dato;
	}

	public Varsel getVarsel() {
		return varsel;
	}

	public void setVarsel(Varsel varsel) {
		this.varsel = varsel;
	}

	@Override
	public String toString() {
		return "Alarm [id=" + id + ", maalernavn=" + maalernavn + ", dato=" + dato
				+ ", varsel=" + varsel + ", tid=" + tid + "]";
	}
}
