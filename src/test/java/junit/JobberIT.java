/*
 * Tests the weekly and five-minute jobs in Payara Micro started under faketime one minute before
 * Monday 00:00, when the weekly, five-minute and minute timers all fire.
 */
package junit;

import static junit.TemperaturIT.antallEpost;
import static junit.TemperaturIT.hent;
import static junit.TemperaturIT.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

class JobberIT {
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("temperatur@localhost", "temperatur"));

	@Test
	void ukentligGrenseFrakobletOgReaktivert() throws Exception {
		TemperaturIT.tomDatabase();
		// m5 and m6 for the weekly cap of limits over 40; m7, silent for three hours, for the
		// disconnect alarm; m9, inactive with a reading 90 seconds old, for the reactivation.
		sql("INSERT INTO temperatur.maaler VALUES ('m5','Kaia 5',true,false,45), ('m6','Kaia 6',true,false,25), "
				+ "('m7','Havna 7',true,true,50), ('m9','Torget 9',false,true,50)");
		sql("INSERT INTO temperatur.temperatur (temperatur, maalernavn, dato, tid, tidspunkt) VALUES "
				+ "(5, 'm7', '2026-12-27', '21:00', '2026-12-27 21:00'), (6, 'm9', '2026-12-27', '23:58:30', '2026-12-27 23:58:30')");
		TemperaturIT.server = TemperaturIT.startPayara("faketime", "-f", "@2026-12-27 23:59:00");
		try {
			TemperaturIT.ventPaa("SELECT varsel FROM temperatur.alarm WHERE maalernavn = 'm7'", 150);
			Thread.sleep(2000);
			assertEquals("40", hent("SELECT tempgrense FROM temperatur.maaler WHERE maalernavn = 'm5'"));
			assertEquals("25", hent("SELECT tempgrense FROM temperatur.maaler WHERE maalernavn = 'm6'"));
			assertEquals("f", hent("SELECT aktiv FROM temperatur.maaler WHERE maalernavn = 'm7'"));
			assertEquals("1", hent("SELECT varsel FROM temperatur.alarm WHERE maalernavn = 'm7'"));
			assertEquals("t", hent("SELECT aktiv FROM temperatur.maaler WHERE maalernavn = 'm9'"));
			assertTrue(greenMail.waitForIncomingEmail(5000, 2));
			assertEquals(2, antallEpost(greenMail.getReceivedMessages(), "Havna 7"), "en e-post til hver mottaker");
		} finally {
			TemperaturIT.stopp();
		}
	}
}
