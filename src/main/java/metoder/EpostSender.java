/*
 * Sends the alarm e-mails from BackgroundJobManager with JavaMail. The sender and its password
 * come from PropValues.getPropValues, the receivers from getPropValuesMails. The SMTP server is
 * set by the system properties mail.smtp.host and mail.smtp.port, by default this machine on 3025.
 */
package metoder;

import java.io.IOException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EpostSender {

	public static void sendDeviceDisconnectWarning(String gatenavn) {
		sendEpost("Temperaturmåler frakoblet: " + gatenavn,
				"Temperaturmåleren i " + gatenavn + " har ikke sendt målinger den siste timen og er satt til inaktiv.");
	}

	public static void sendTemperatureWarning(String gatenavn, String temperatur) {
		sendEpost("Temperaturvarsel: " + gatenavn,
				"Temperaturen i " + gatenavn + " er " + temperatur + " grader og er over temperaturgrensen.");
	}

	private static void sendEpost(String emne, String tekst) {
		try {
			PropValues propValues = new PropValues();
			String[] avsender = propValues.getPropValues();		//e-postadresse og passord
			String[] mottakere = propValues.getPropValuesMails();
			Properties props = new Properties();
			props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"));
			props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "3025"));
			props.put("mail.smtp.auth", "true");
			MimeMessage melding = new MimeMessage(Session.getInstance(props));
			melding.setFrom(new InternetAddress(avsender[0]));
			for (String mottaker : mottakere) {
				melding.addRecipient(Message.RecipientType.TO, new InternetAddress(mottaker));
			}
			melding.setSubject(emne, "UTF-8");
			melding.setText(tekst, "UTF-8");
			Transport.send(melding, avsender[0], avsender[1]);
		} catch (IOException | MessagingException e) {
			System.out.println("Exception: " + e);
		}
	}
}
