/*
 * Stateless data access for Bruker rows, used by LoginServlet to find a user by mobile number.
 */
package database;

import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

@Stateless 
public class BrukerEAO {
	@PersistenceContext(name="TemperaturPercistenceUnit")
	private EntityManager em;

	public synchronized void create(Bruker a) {
		em.persist(a);
	}

	public synchronized void delete(Bruker a) {
		em.remove(em.merge(a));
	}

	public synchronized Bruker retrieveEn(int mobil) {
		// The mobile number is the primary key. find returns null when no user has it, which
		// LoginServlet treats as a failed login.
		return em.find(Bruker.class, mobil);
	}

	public synchronized List<Bruker> retrieveAlle() {
		List<Bruker> liste = null;
		TypedQuery<Bruker> query = em.createQuery("SELECT a FROM Bruker a", Bruker.class);
		liste = query.getResultList();
		return liste; 
	}
}
