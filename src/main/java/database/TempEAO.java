/*
 * Stateless data access for temperature readings. Besides create, delete and lookups, it finds a
 * meter's newest reading. It also computes the average, lowest and highest temperature for one
 * meter, either on one date or over a date range. The statistic methods use the Temperatur
 * argument only for its meter name and run one aggregate query each. They return the result list's
 * string form after Metoder.utskrift, so callers get text, not numbers.
 */
package database;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import metoder.Metoder;

@Stateless 
public class TempEAO {
	Metoder methods = new Metoder();
	@PersistenceContext(name="TemperaturPercistenceUnit")
	private EntityManager em;

	public synchronized void create(Temperatur a) {
		em.persist(a);
	}

	public synchronized void delete(Temperatur a) {
		em.remove(em.merge(a));
	}

	/**
	 * Primary-key lookup by reading id; the result is null when no reading has that id.
	 */
	public synchronized Temperatur retrieveOne(Integer id) {
		return em.find(Temperatur.class, id);
	}

	public synchronized List<Temperatur> retrieveAlle() {
		List<Temperatur> liste = null;
		TypedQuery<Temperatur> query = em.createQuery("SELECT a FROM Temperatur a", Temperatur.class);
		liste = query.getResultList();
		return liste; 
	}
	
	/*
	 * Metoden retrieveLast finner den siste lagrede temperaturverdien med angitt maalernavn.
	 */
	public synchronized Temperatur retrieveLast(String arduinonavn) {
		// When the meter has no readings, null is returned, as the callers expect.
		Temperatur temp = null;
		String te = "";
		// Relies on the identity id growing with insertion order, so the highest id is treated as
		// the newest reading.
		TypedQuery<Temperatur> q = em.createQuery("SELECT MAX(e.id) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :maalernavn", Temperatur.class);
		q.setParameter("maalernavn", arduinonavn);
		List<Temperatur> liste = q.getResultList();
		// MAX over no rows yields null, so the list prints as "[null]" and null is returned.
		if(liste.toString().equals("[null]")) {
			return temp;
		}
		te = liste.toString();
		te = methods.charReplace(te);
		// Example: readings with ids 12, 15 and 20 give a list printed as [20]. After charReplace
		// the text must be plain digits for parseInt to yield 20, which retrieveOne then loads.
		int id = Integer.parseInt(te);
		temp = retrieveOne(id);
		return temp;
	}
	
	/*
	 * Metoden retrieveTermometer metoden henter ut alle måleravlesninger fra en gitt arduinonavn
	 */
	public synchronized List<Temperatur> retrieveTermometer(String kortNavn) {
		List<Temperatur> liste = null;
		// Returns every reading for the meter name in no set order, or an empty list when there
		// are none.
		TypedQuery<Temperatur> query = em.createQuery("SELECT a " + 
													  "FROM Temperatur a " + 
													  "WHERE a.maalernavn = :navn", Temperatur.class);
		query.setParameter("navn", kortNavn);
		liste = query.getResultList();
		return liste; 
	}

	/*
	 * Metoden avgTemp returnerer gjennomsnittstemperaturen for en gitt dato.
	 */
	public synchronized String avgTemp(Temperatur temperatur, Date d) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT AVG(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato = :dato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("dato", d);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}
	
	/*
	 * Metoden avgTempBetween returnerer gjennomsnittstemperaturen for perioden angitt fra en start- og sluttdato.
	 */
	public synchronized String avgTempBetween(Temperatur temperatur, Date d, Date e) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT AVG(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato BETWEEN :startdato AND :sluttdato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("startdato", d);
		q.setParameter("sluttdato", e);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}

	/*
	 * Metoden minTemp returnerer den laveste temperaturen for gjeldende dato.  
	 */
	public synchronized String minTemp(Temperatur temperatur, Date d) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT MIN(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato = :dato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("dato", d);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}

	/*
	 * Metoden minTempBetween returnerer den laveste temperaturen for perioden angitt, fra start- til sluttdato.  
	 */	
	public synchronized String minTempBetween(Temperatur temperatur, Date d, Date e) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT MIN(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato BETWEEN :startdato AND :sluttdato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("startdato", d);
		q.setParameter("sluttdato", e);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}
	
	/*
	 * Metoden maxTemp returnerer den høyeste temperaturen for gjeldende dato 
	 */
	public synchronized String maxTemp(Temperatur temperatur, Date d) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT MAX(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato = :dato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("dato", d);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}

	/*
	 * Metoden maxTempBetween returnerer den høyeste temperaturen for perioden angitt, fra start- til sluttdato.  
	 */
	public synchronized String maxTempBetween(Temperatur temperatur, Date d, Date e) {
		String te = "";
		TypedQuery<Temperatur> q = em.createQuery("SELECT MAX(e.temperatur) " + 
												  "FROM Temperatur e " + 
												  "WHERE e.maalernavn = :navn AND e.dato BETWEEN :startdato AND :sluttdato", Temperatur.class);
		q.setParameter("navn", temperatur.getMaalerNavn());
		q.setParameter("startdato", d);
		q.setParameter("sluttdato", e);
		List<Temperatur> liste = q.getResultList();
		te = methods.utskrift(liste.toString());
		return te;
	}
}
