/*
 * Runs timed checks over all meters with the EJB timer service. A weekly job caps temperature
 * limits at 40. A five-minute job re-activates meters that reported recently, then disables silent
 * ones. A one-minute job raises temperature alarms. Alarms send e-mail through EpostSender and
 * store an Alarm row via lagreVarsling, and each changed Maaler is saved with MaalerEAO.update. As
 * a container-managed singleton, its methods take a write lock by default, so the jobs sharing
 * maalerList do not overlap.
 */
package alarm;

import database.Alarm;
import database.AlarmEAO;
import database.Maaler;
import database.MaalerEAO;
import database.TempEAO;
import database.Temperatur;

import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Schedule;
import javax.ejb.Singleton;

import metoder.EpostSender;
import metoder.Metoder;

@Singleton
public class BackgroundJobManager {
	@EJB
	AlarmEAO alarmEAO;
	@EJB
	TempEAO tempEAO;
	@EJB
	MaalerEAO maalerEAO;
	List<Maaler> maalerList;

	/**
	 * In EJB schedule syntax dayOfWeek "1" is Monday, so this fires Monday at 00:00:00.
	 * Non-persistent timers are not kept across server restarts.
	 */
	@Schedule(dayOfWeek = "1", hour = "0", minute = "0", second = "0", persistent = false)	//kjører hver uke
	public void someWeeklyJob() {
		/*
		 * Temperaturgrensen for hvert termometer over 40 resettes til 40 hver uke
		 */
		maalerList = maalerEAO.retrieveAll();
		resettTemperaturAlarm(maalerList);
	}

	@Schedule(hour = "*", minute = "*/5", second = "0", persistent = false)		//kjøres hvert 5. minutt
	public void someFiveMinuteJob() {
		/*
		 * Reaktiverer maalere og sjekker tilkoblingsstatus
		 */
		maalerList = maalerEAO.retrieveAll();
		// Re-activation runs first. A meter that reported in the last five minutes is therefore
		// active and, having a fresh reading, is not flagged as disconnected in the same run.
		reaktiverMaaler(maalerList);
		maalerAlarm(maalerList);
	}

	@Schedule(hour = "*", minute = "*/1", second = "0", persistent = false)	//kjøres hvert minutt
	public void someTemperaturAlarmJob() {
		/*
		 * Denne kjører sjekk på grensa for temperaturen
		 */
		maalerList = maalerEAO.retrieveAll();
		temperaturAlarm(maalerList);
	}

	public void reaktiverMaaler(List<Maaler> maalerListe) {
		/*
		 * Sjekker om aktive maalerer
		 */
		for (Maaler maaler : maalerListe) {
			Temperatur temp = tempEAO.retrieveLast(maaler.getMaalernavn());
			// The window is 5 * 60 * 1000 = 300000 ms. A reading four minutes old passes; one six
			// minutes old leaves the meter unchanged.
			if(temp != null && temp.getTidspunkt().getTime() > (System.currentTimeMillis() - (5 * 60 * 1000))) {	//Sjekk om temperaturmåleren har sendt informasjon siste 5 minuttene
				maaler.setAktiv(true);
				maalerEAO.update(maaler);	//maaler oppdatert
			}
		}
	}
	
	public void maalerAlarm(List<Maaler> maalerListe) {
		/*
		 * Sjekker Maalertilkoblingsstatus.
		 * Har en aktiv maaler med kritisk varsling ikke sendt
		 * avlesninger de siste 60 minuttene settes status
		 * til inaktiv og det sendes e-post til bruker
		 * med informasjon om at måleren er inaktiv.
		 */
		int disconnectInterval = 3600000;					//60 minutter = 3600 sekunder = 3600 000 millisekunder
		Temperatur alarmtemp = null;
		for (Maaler maaler : maalerListe) {
			alarmtemp = tempEAO.retrieveLast(maaler.getMaalernavn());
			// Only active meters with critical alerts on can trip. Example: a last reading 61
			// minutes old is before now minus 3600000 ms, so the mail is sent once and aktiv is
			// cleared until a fresh reading re-activates the meter.
			if(alarmtemp != null && maaler.getKritiskvarsling() && maaler.getAktiv() && (alarmtemp.getTidspunkt().getTime() < (System.currentTimeMillis() - disconnectInterval))) {
				EpostSender.sendDeviceDisconnectWarning(maaler.getGatenavn());	//sender e-post med feilmelding
				maaler.setAktiv(false);
				maalerEAO.update(maaler);
				lagreVarsling(Alarm.Varsel.MAALERVARSEL, alarmtemp);
			}
		}
	}
	
	public void temperaturAlarm(List<Maaler> maalerListe) {
		/*
		 * Hvis maalertermperaturen overstiger oppgitt
		 * temperaturgrense er metoden av den oppfatning
		 * at noe med kjøleanlegget er galt og sender en
		 * e-post til brukeren med varsling om at temperaturen
		 * er over grensa.
		 * 
		 * Øker temperaturgrensa med +1 grader
		 * når temperaturen er over grensa. Dermed reduseres epostutsending.
		 * 
		 */
		Temperatur temp = null;
		for (Maaler maaler : maalerListe) {
			if(maaler.getKritiskvarsling()){
				temp = tempEAO.retrieveLast(maaler.getMaalernavn());
				// Example: limit 30 and a reading of 31.5 raise the limit to 31 and alert. If the
				// next reading is still 31.5, the limit becomes 32 and alerts again. Then 32 <
				// 31.5 is false and the alerts stop.
				if(temp != null && maaler.getTempgrense() < temp.getTemperatur()) {
					maaler.setTempgrense(maaler.getTempgrense()+1);
					lagreVarsling(Alarm.Varsel.TEMPERATURVARSEL, temp);
					maalerEAO.update(maaler);
					EpostSender.sendTemperatureWarning(maaler.getGatenavn(), String.valueOf(temp.getTemperatur()));
					
				}
			}
		}
	}

	public void resettTemperaturAlarm(List<Maaler> maalerListe) {
		for(Maaler tm : maalerListe) {
			// Only limits above 40 are lowered: 43 becomes 40, while 25 stays.
			if(tm.getTempgrense() > 40) {
				tm.setTempgrense(40);
				maalerEAO.update(tm);
			}
		}
	}

	/**
	 * Stamps the alarm with the date and time from Metoder, not with the reading's own time, and
	 * links it to the reading's meter by name.
	 */
	public void lagreVarsling(Alarm.Varsel varsel, Temperatur temp) {
		Metoder metoder = new Metoder();
		Alarm alarm = new Alarm();
		alarm.setMaalernavn(temp.getMaalerNavn());
		alarm.setTid(metoder.getTid());
		alarm.setDato(metoder.getDato());
		alarm.setVarsel(varsel);
		alarmEAO.create(alarm);
	}
}
