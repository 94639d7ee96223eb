/*
 * Tests each job through the packaged WAR, deployed in Payara Micro started as the README starts it, on
 * the PostgreSQL database temperatur (db/schema.sql applied), with GreenMail taking the alarm mail.
 */
package junit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import fish.payara.micro.PayaraMicro;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.extension.RegisterExtension;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TemperaturIT {
	static final String URL = "http://localhost:8181/temperatur/";
	/**
	 * db, server and admin are shared with JobberIT, which sets server through startPayara and
	 * ends it with stopp.
	 */
	static Connection db;
	static Process server;
	static HttpClient admin;

	/**
	 * ServerSetupTest.SMTP listens on 3025, the port EpostSender uses when mail.smtp.port is
	 * unset; with the per-method lifecycle off, one server serves the whole class, so mail piles
	 * up across tests.
	 */
	@RegisterExtension
	static GreenMailExtension greenMail = new GreenMailExtension(ServerSetupTest.SMTP)
			.withConfiguration(GreenMailConfiguration.aConfig().withUser("temperatur@localhost", "temperatur"))
			.withPerMethodLifecycle(false);

	@BeforeAll
	static void start() throws Exception {
		tomDatabase();
		// Alarms off, except where a test turns them on.
		sql("INSERT INTO temperatur.maaler VALUES ('m1','Storgata 1',true,false,30), ('m2','Lillegata 2',true,false,30)");
		server = startPayara();
		// The first user registers without a session, as in the README; innlogget registers the others through it.
		admin = klient();
		admin = innlogget("90000000");
	}

	/** Starts Payara Micro with the WAR as the README does, after the given command (faketime), and waits till it answers. */
	static Process startPayara(String... foran) throws Exception {
		// The prefix comes first so it wraps the java command; JobberIT passes faketime, -f and a
		// time, giving faketime -f <time> java -jar and the rest.
		List<String> kommando = new ArrayList<>(List.of(foran));
		// Finds the Payara Micro jar on the test classpath through the class's code source, so the
		// server runs as its own process from that jar.
		String payara = new File(PayaraMicro.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		kommando.addAll(List.of("java", "-jar", payara, "--deploy", "target/temperatur.war", "--port", "8181", "--nocluster"));
		Process p = new ProcessBuilder(kommando).redirectErrorStream(true).redirectOutput(new File("target/payara.log")).start();
		// Polls once a second for up to 180 seconds; if the server never answers, the process is
		// returned anyway and the first request of a test fails.
		for (int i = 0; i < 180 && !erOppe(); i++) {
			Thread.sleep(1000);
		}
		return p;
	}

	static boolean erOppe() {
		try {
			return get(klient(), "").statusCode() == 200;
		} catch (Exception e) {
			return false;
		}
	}

	@AfterAll
	static void stopp() {
		// faketime runs Payara Micro as its child.
		List<ProcessHandle> prosesser = new ArrayList<>(server.descendants().toList());
		prosesser.add(server.toHandle());
		prosesser.forEach(ProcessHandle::destroy);
		// Waiting for every exit keeps the next startPayara from meeting a server still bound to
		// the port.
		prosesser.forEach(p -> p.onExit().join());
	}

	static void tomDatabase() throws Exception {
		db = DriverManager.getConnection("jdbc:postgresql://localhost:5432/temperatur", "temperatur", "temperatur");
		// All four tables go in one TRUNCATE, which PostgreSQL allows even where they reference
		// one another.
		sql("TRUNCATE temperatur.alarm, temperatur.bruker, temperatur.maaler, temperatur.temperatur");
	}

	static void sql(String sql) throws Exception {
		try (Statement s = db.createStatement()) {
			s.execute(sql);
		}
	}

	static String hent(String sql) throws Exception {
		try (Statement s = db.createStatement(); ResultSet rs = s.executeQuery(sql)) {
			// Only the first column of the first row, as PostgreSQL text: booleans read as t or f,
			// counts as digits, and no row gives null.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/** Waits up to the given seconds till the query gives a row. */
	static void ventPaa(String sql, int sekunder) throws Exception {
		// Gives up silently after the time; the caller's next assertion then shows what did not
		// arrive.
		for (int i = 0; i < sekunder && hent(sql) == null; i++) {
			Thread.sleep(1000);
		}
	}

	static HttpClient klient() {
		// Each client keeps its own cookies, so it holds one session like one browser; HttpClient
		// follows no redirects by default, which is why the tests read the Location header.
		return HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
	}

	static HttpRequest getForesporsel(String sti) {
		return HttpRequest.newBuilder(URI.create(URL + sti)).build();
	}

	static HttpResponse<String> get(HttpClient k, String sti) throws Exception {
		return k.send(getForesporsel(sti), HttpResponse.BodyHandlers.ofString());
	}

	static HttpRequest postForesporsel(String sti, String skjema) {
		return HttpRequest.newBuilder(URI.create(URL + sti)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(skjema)).build();
	}

	static HttpResponse<String> post(HttpClient k, String sti, String skjema) throws Exception {
		return k.send(postForesporsel(sti, skjema), HttpResponse.BodyHandlers.ofString());
	}

	/** Sends the requests n times over, all at the same moment, and returns the answers' bodies. */
	static List<String> samtidig(HttpClient k, int n, HttpRequest... foresporsler) {
		List<CompletableFuture<HttpResponse<String>>> svar = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			for (HttpRequest f : foresporsler) {
				// All requests are sent before any is joined, so they are in flight together;
				// bodies come back in send order, for n = 2 and requests a, b as a, b, a, b.
				svar.add(k.sendAsync(f, HttpResponse.BodyHandlers.ofString()));
			}
		}
		return svar.stream().map(s -> s.join().body()).toList();
	}

	static String skjema(String mobil, String fornavn, String etternavn) {
		// Names are URL-encoded because letters such as Å and ø must be percent-encoded in a form
		// body; every user shares the e-mail and the password Hemmelig1.
		return "fornavn=" + URLEncoder.encode(fornavn, StandardCharsets.UTF_8) + "&etternavn=" + URLEncoder.encode(etternavn, StandardCharsets.UTF_8) + "&mobil=" + mobil + "&epost=kari@localhost&passord=Hemmelig1&passordRepetert=Hemmelig1";
	}

	/** Registers a user by mobil and returns a client logged in as that user. */
	static HttpClient innlogget(String mobil) throws Exception {
		HttpClient k = klient();
		// The registration's answer is not checked; a failed registration shows up as the login
		// below not redirecting to OversiktServlet.
		post(admin, "BrukerServlet", skjema(mobil, "Kari", "Nordmann"));
		HttpResponse<String> svar = post(k, "LoginServlet", "loginmobil=" + mobil + "&loginpassword=Hemmelig1");
		assertEquals(URL + "OversiktServlet", svar.headers().firstValue("Location").orElse(""));
		return k;
	}

	@Test
	void loggInn() throws Exception {
		HttpClient k = innlogget("90000001");
		assertTrue(get(k, "OversiktServlet").body().contains("<h1>Oversikt</h1>"));
		HttpResponse<String> feil = post(klient(), "LoginServlet", "loginmobil=90000001&loginpassword=Feil12345");
		// A wrong password and an unknown mobil lead to the same redirect, so the answer does not
		// tell which was wrong.
		assertEquals(URL + "LoginServlet?feilmelding", feil.headers().firstValue("Location").get());
		assertTrue(get(klient(), "LoginServlet?feilmelding").body().contains("Ugyldig mobil og/eller passord"));
		HttpResponse<String> ukjent = post(klient(), "LoginServlet", "loginmobil=90000009&loginpassword=Hemmelig1");
		assertEquals(URL + "LoginServlet?feilmelding", ukjent.headers().firstValue("Location").get());
	}

	@Test
	void loggUt() throws Exception {
		HttpClient k = innlogget("90000002");
		get(k, "LogoutServlet");
		assertTrue(get(k, "OversiktServlet").body().contains("Sesjon ugyldig"));
	}

	@Test
	void registrerBruker() throws Exception {
		HttpClient k = innlogget("90000003");
		HttpResponse<String> ny = post(k, "BrukerServlet", skjema("90000004", "Åse", "Løvås"));
		assertTrue(ny.headers().firstValue("Location").get().endsWith("BrukerServlet?nyregistrertbruker"));
		// Another registration between the post and the confirmation shows that the confirmation
		// page follows k's session, not the latest user registered.
		post(admin, "BrukerServlet", skjema("90000010", "Ola", "Nordmann"));
		String bekreftelse = get(k, "BrukerServlet?nyregistrertbruker").body();
		assertTrue(bekreftelse.contains("Fornavn: Åse") && bekreftelse.contains("Etternavn: Løvås"));
		assertEquals("Åse Løvås", hent("SELECT fornavn || ' ' || etternavn FROM temperatur.bruker WHERE mobil = 90000004"));
		// "O" is one letter too short and 90000004 now exists, so both fields are reported and the
		// entered e-mail stays in the form.
		String feil = post(k, "BrukerServlet", skjema("90000004", "O", "Løvås")).body();
		assertTrue(feil.contains("Ugyldig fornavn") && feil.contains("Ugyldig mobil"));
		assertTrue(feil.contains("value=\"kari@localhost\""));
		// A client with no session may register only while no users exist; after the setup it must
		// be refused.
		post(klient(), "BrukerServlet", skjema("90000011", "Per", "Nordmann"));
		assertNull(hent("SELECT mobil FROM temperatur.bruker WHERE mobil = 90000011"), "uten innlogging når brukere finnes");
	}

	@Test
	void oversikt() throws Exception {
		post(klient(), "ArduinoServlet", "navn=m1&temp=21.5");
		String side = get(innlogget("90000005"), "OversiktServlet").body();
		assertTrue(side.contains("Storgata 1") && side.matches("(?s).*21[,.]5.*"));
		assertFalse(side.contains("Lillegata 2"), "m2 har ingen avlesninger");
		HttpClient k = innlogget("90000012");
		String forventet = get(k, "OversiktServlet").body();
		// Twenty parallel requests on one session must each give the same page as the single
		// request before them.
		samtidig(k, 20, getForesporsel("OversiktServlet")).forEach(s -> assertEquals(forventet, s));
	}

	@Test
	void maalerSide() throws Exception {
		HttpClient k = innlogget("90000006");
		sql("INSERT INTO temperatur.maaler VALUES ('m3','Torget 3',true,false,30)");
		post(klient(), "ArduinoServlet", "navn=m3&temp=10");
		post(klient(), "ArduinoServlet", "navn=m3&temp=20");
		HttpClient k2 = innlogget("90000013");
		assertEquals(200, get(k2, "TemperaturmaalerServlet").statusCode(), "ingen måler valgt ennå");
		post(k, "TemperaturmaalerServlet", "temp=m3");
		// k2 picks another meter, so k's page below checks that the choice is kept per session.
		post(k2, "TemperaturmaalerServlet", "temp=m1");
		// Whitespace is stripped, so Torget 3 reads Torget3; readings 10 and 20 give max 20, avg
		// (10 + 20) / 2 = 15 and min 10, with comma or dot as decimal sign.
		String side = get(k, "TemperaturmaalerServlet").body().replaceAll("\\s+", "");
		assertTrue(side.contains("<h1>Torget3</h1>"));
		assertTrue(side.matches(".*<td>max</td><td>20[,.]0</td>.*<td>avg</td><td>15[,.]0</td>.*<td>min</td><td>10[,.]0</td>.*"), side);
	}

	@Test
	void innstillinger() throws Exception {
		HttpClient k = innlogget("90000007");
		post(k, "InnstillingerServlet", "devices=m2&alarm=active&tempLimit=35");
		assertEquals("true 35", hent("SELECT kritiskvarsling || ' ' || tempgrense FROM temperatur.maaler WHERE maalernavn = 'm2'"));
		assertTrue(get(k, "InnstillingerServlet").body().replaceAll("\\s+", "").contains("<td>Lillegata2</td><td>Aktiv</td><td>35</td>"));
		// Turning the alarm off without tempLimit leaves the stored 35.
		post(k, "InnstillingerServlet", "devices=m2&alarm=inactive");
		assertEquals("false 35", hent("SELECT kritiskvarsling || ' ' || tempgrense FROM temperatur.maaler WHERE maalernavn = 'm2'"));
		// A limit written with a decimal comma must not change the stored 35, while the alarm
		// still turns on.
		post(k, "InnstillingerServlet", "devices=m2&alarm=active&tempLimit=35,5");
		assertEquals("true 35", hent("SELECT kritiskvarsling || ' ' || tempgrense FROM temperatur.maaler WHERE maalernavn = 'm2'"));
	}

	@Test
	@Order(1)
	void alarmlogg() throws Exception {
		HttpClient k = innlogget("90000008");
		sql("INSERT INTO temperatur.alarm (maalernavn, dato, tid, varsel) VALUES ('m1', current_date, localtime, 1)");
		String side = get(k, "LoggServlet").body();
		assertTrue(side.contains("Storgata 1") && side.contains("MAALERVARSEL"));
		post(k, "LoggServlet", "slett=slett");
		assertTrue(get(k, "LoggServlet").body().contains("Ingen meldinger i logg"));
		assertEquals("0", hent("SELECT count(*) FROM temperatur.alarm"));
	}

	@Test
	void avlesning() throws Exception {
		sql("INSERT INTO temperatur.maaler VALUES ('m4','Bakken 4',true,false,30)");
		// Only the first post may be stored: an unknown meter, 100 and a non-numeric value are all
		// refused, so the count over m4 and ukjent is 1.
		for (String skjema : new String[] { "navn=m4&temp=19.5", "navn=ukjent&temp=19", "navn=m4&temp=100", "navn=m4&temp=abc" }) {
			post(klient(), "ArduinoServlet", skjema);
		}
		assertEquals("1", hent("SELECT count(*) FROM temperatur.temperatur WHERE maalernavn IN ('m4', 'ukjent')"));
		assertEquals("19.5", hent("SELECT temperatur FROM temperatur.temperatur WHERE maalernavn = 'm4'"));
		// Two meters posting at the same moment: each reading stays with its meter and value.
		sql("INSERT INTO temperatur.maaler VALUES ('m6','Bakken 6',true,false,30)");
		samtidig(klient(), 20, postForesporsel("ArduinoServlet", "navn=m4&temp=1"), postForesporsel("ArduinoServlet", "navn=m6&temp=2"));
		// Twenty rounds of both posts give 20 rows of m4 at 1 and 20 of m6 at 2, beside the
		// earlier single 19.5 for m4; a mixed-up meter or value would change these counts.
		assertEquals("m4 1 20, m4 19.5 1, m6 2 20", hent("SELECT string_agg(maalernavn || ' ' || temperatur || ' ' || n, ', ' ORDER BY maalernavn, temperatur) "
				+ "FROM (SELECT maalernavn, temperatur, count(*) n FROM temperatur.temperatur WHERE maalernavn IN ('m4', 'm6') GROUP BY 1, 2) g"));
	}

	@Test
	void temperaturAlarm() throws Exception {
		sql("INSERT INTO temperatur.maaler VALUES ('m8','Brygga 8',true,true,30)");
		// 30.5 is over m8's limit of 30, and m8 has alarms on.
		post(klient(), "ArduinoServlet", "navn=m8&temp=30.5");
		// The minute job: it stores the alarm, mails each receiver and raises the limit past the reading.
		ventPaa("SELECT varsel FROM temperatur.alarm WHERE maalernavn = 'm8'", 70);
		// A temperature alarm is stored with varsel 0; JobberIT sees 1 for a silent meter.
		assertEquals("0", hent("SELECT varsel FROM temperatur.alarm WHERE maalernavn = 'm8'"));
		// The limit goes from 30 to 31, past the 30.5 reading.
		assertEquals("31", hent("SELECT tempgrense FROM temperatur.maaler WHERE maalernavn = 'm8'"));
		assertTrue(greenMail.waitForIncomingEmail(5000, 2));
		// The text matches the body from sendTemperatureWarning, which keeps mail from other tests
		// in the shared server out of the count; two receivers give two messages.
		assertEquals(2, antallEpost(greenMail.getReceivedMessages(), "Brygga 8 er 30.5"), "en e-post til hver mottaker");
	}

	static int antallEpost(MimeMessage[] meldinger, String tekst) {
		int antall = 0;
		for (MimeMessage m : meldinger) {
			antall += GreenMailUtil.getBody(m).contains(tekst) ? 1 : 0;
		}
		return antall;
	}
}
