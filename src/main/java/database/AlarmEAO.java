/*
 * Stateless data access for Alarm rows through the TemperaturPercistenceUnit entity manager.
 */
package database;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

@Stateless 
public class AlarmEAO {
	@PersistenceContext(name="TemperaturPercistenceUnit")
	private EntityManager em;

	public synchronized void create(Alarm a) {
		em.persist(a);
	}

	public synchronized void delete(Alarm a) {
		// Merging first attaches a detached Alarm so remove can delete its row.
		em.remove(em.merge(a));
	}

	public synchronized Alarm retrieveEn(String maalernavn) {
		return em.find(Alarm.class, maalernavn);
	}

	public synchronized List<Alarm> retrieveAlle() {
		List<Alarm> liste = null;
		// Sorted by meter name, then newest date and newest time first within each meter.
		TypedQuery<Alarm> query = em.createQuery("SELECT a FROM Alarm a ORDER BY a.maalernavn, a.dato DESC, a.tid DESC", Alarm.class);
		liste = query.getResultList();
		return liste;
	}
}
