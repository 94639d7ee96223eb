/*
 * Stateless data access for Maaler rows: lookup by name, the full list used by the servlets and
 * the scheduler, and merge-based updates.
 */
package database;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

import metoder.Metoder;

@Stateless 
public class MaalerEAO {
	Metoder metoder = new Metoder();
	
	@PersistenceContext(name="TemperaturPercistenceUnit")
	private EntityManager em;

	public synchronized void create(Maaler a) {
		em.persist(a);
	}

	public synchronized void delete(Maaler a) {
		em.remove(em.merge(a));
	}
	
	public synchronized Maaler retrievePrimeKey(String arduinonavn) {
		Maaler maaler = new Maaler();
		List<Maaler> liste = retrieveAll();
		for(Maaler n : liste) {
			System.out.println(n.toString());
			if(n.getMaalernavn().equals(arduinonavn)) {
				maaler = n;
			}
		}
		return maaler;
	}

	/*
	 * Finn maaler med det angitte navnet
	 */
	public synchronized Maaler retrieveOne(String maalernavn) {
		// Returns null when no meter has this name.
		return em.find(Maaler.class, maalernavn);
	}

	/*
	 * Hent alle maalere fra databasen 
	 */
	public synchronized List<Maaler> retrieveAll() {
		List<Maaler> liste = null;
		// There is no ORDER BY, so the database decides the order of the list.
		TypedQuery<Maaler> query = em.createQuery("SELECT a FROM Maaler a", Maaler.class);
		liste = query.getResultList();
		return liste; 
	}
	
	/*
	 * Metoden oppdaterer en bestemt maaler
	 */
	public synchronized void update(Maaler maaler) {
		// merge copies the state of a detached Maaler, such as one from retrieveAll, onto the
		// managed row. Callers change an entity and pass it here to save it.
		em.merge(maaler);
	}
	
	
	/*
	 * Metoden returnerer gatenavnet med maalenavn som input
	 */
	public synchronized String gateNavn(String maalerNavn) {
		String te = "";
		// Selects only the street name for the meter. The string form of the result list is passed
		// through Metoder.charReplace before being returned.
		TypedQuery<Maaler> q = em.createQuery("SELECT e.gatenavn " + 
											  "FROM Maaler e " + 
											  "WHERE e.maalernavn = :navn", Maaler.class);
		q.setParameter("navn", maalerNavn);
		List<Maaler> liste = q.getResultList();
		te = metoder.charReplace(liste.toString());
		return te;
	}
}
