/*
 * JPA entity for one user of the web pages, keyed by the mobile number. passord holds the text from
 * PassordUtil.krypterPassord, never the plain password.
 */
package database;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "bruker", schema = "temperatur")

public class Bruker {
	String fornavn;
	String etternavn;
	@Id
	int mobil;
	String epost;
	String passord;		//Kryptert passord

	public Bruker() {
		
	}

	public Bruker(String fornavn, String etternavn, int mobil, String epost, String kryptertPassord) {
		this.fornavn = fornavn;
		this.etternavn = etternavn;
		this.mobil = mobil;
		this.epost = epost;
		this.passord = kryptertPassord;
	}

	public String getFornavn() {
		return fornavn;
	}

	public void setFornavn(String fornavn) {
		this.fornavn = fornavn;
	}

	public String getEtternavn() {
		return etternavn;
	}

	public void setEtternavn(String etternavn) {
		this.etternavn = etternavn;
	}

	public int getMobil() {
		return mobil;
	}

	public void setMobil(int mobil) {
		this.mobil = mobil;
	}

	public String getEpost() {
		return epost;
	}

	public void setEpost(String epost) {
		this.epost = epost;
	}

	public String getPassord() {
		return passord;
	}

	public void setPassord(String passord) {
		this.passord = passord;
	}
}
