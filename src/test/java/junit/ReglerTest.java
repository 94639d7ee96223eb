/*
 * Unit tests for the rules that registration and login rest on: the field checks in ValiderInput
 * and the password hashing in PassordUtil.
 */
package junit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import sesjon.PassordUtil;
import sesjon.ValiderInput;

import org.junit.jupiter.api.Test;

class ReglerTest {
	/**
	 * JUnit makes a new test instance per method, so each test gets its own validator and hasher.
	 */
	ValiderInput valider = new ValiderInput();
	PassordUtil passordUtil = new PassordUtil();

	@Test
	void navn() {
		assertTrue(valider.validerForNavn("Åse"));
		// The cases fix the name rules: one letter is too short, a space is refused in fornavn but
		// allowed in etternavn, and null gives false rather than an exception.
		assertFalse(valider.validerForNavn("Å"));
		assertFalse(valider.validerForNavn("Anne Lise"));
		assertFalse(valider.validerForNavn(null));
		assertTrue(valider.validerEtterNavn("Von Ærø"));
		assertFalse(valider.validerEtterNavn("Nordmann2"));
	}

	@Test
	void mobilOgEpost() {
		assertTrue(valider.validerMobil("90000001"));
		assertFalse(valider.validerMobil("9000000"));
		assertFalse(valider.validerMobil("9000000a"));
		assertTrue(valider.validerEpost("kari.n@localhost"));
		assertFalse(valider.validerEpost("kari"));
	}

	@Test
	void passord() {
		assertTrue(valider.validerPassord("Hemmelig1"));
		assertFalse(valider.validerPassord("hemmelig1"));
		assertFalse(valider.validerPassord("Hemmelig"));
		assertFalse(valider.validerPassord("Hem1"));
		// Equal texts are not enough: the last case, lowercase without a digit and with false as
		// third argument, must give false.
		assertTrue(valider.validerPassordRepeter("Hemmelig1", "Hemmelig1", true));
		assertFalse(valider.validerPassordRepeter("Hemmelig1", "Hemmelig2", true));
		assertFalse(valider.validerPassordRepeter("hemmelig", "hemmelig", false));
	}

	@Test
	void escapeHtml() {
		// Each of <, >, " and & becomes its entity exactly once, and Å passes through unchanged.
		assertEquals("&lt;b&gt;&quot;Ås&quot; &amp; co&lt;/b&gt;", valider.escapeHtml("<b>\"Ås\" & co</b>"));
	}

	@Test
	void kryptertPassord() {
		String lagret = passordUtil.krypterPassord("Hemmelig1");
		assertFalse(lagret.contains("Hemmelig1"));
		assertTrue(passordUtil.sjekkPassord("Hemmelig1", lagret));
		assertFalse(passordUtil.sjekkPassord("Hemmelig2", lagret));
		// Each krypterPassord call draws a new salt, so the same password gives a different stored
		// text, while sjekkPassord reads the salt back from before the colon.
		assertNotEquals(lagret, passordUtil.krypterPassord("Hemmelig1"), "saltet gir ulik tekst");
	}
}
