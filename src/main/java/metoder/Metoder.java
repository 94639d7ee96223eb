/*
 * Turns bracketed numeric text into rounded, comma-decimal strings and parses comma decimals back
 * to double. It also builds dates and times from the system clock. utskrift chains charReplace and
 * roundDecimals, while each date method takes today from LocalDate.now() and steps back a fixed
 * number of days.
 */
package metoder;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

public class Metoder {
	
	public String utskrift(String str) {
		// Both "[null]" and "[0.0]" give back "[null]", so a zero prints the same as a missing
		// value. Any other text must be a number once the brackets are gone, or parseDouble throws
		// NumberFormatException.
		if ((!str.equals("[null]")) && (!str.equals("[0.0]"))) {
			str = charReplace(str);
			str = roundDecimals(str);
			return str;
		} else {
			return "[null]";
		}
		
	}
	
	// The method will get a parsed string as the parameter, and return a new string 
	// without different chars, it will remove the chars "[" and "]" from the string
	public String charReplace(String str) {
		
		String strNew = str.replace("[", "");
		strNew = strNew.replace("]", "");
		
		return strNew;
	}

	// A method to round the decimals for the parameter, input is the value and the return is a string, rounded
	public String roundDecimals(String str) {
		double number = Double.parseDouble(str);
		String strNew = "";
		
		// "%.1f" rounds half up to one decimal and uses the default locale, so "1.123" gives "1,1"
		// under a comma locale and "1.1" under a dot locale.
		strNew = String.format("%.1f", number);
		return strNew;
	}
	
	//The method replaces a decimal "," with "." and parses the number
	public double forandreKomma(String tall) {
		double d = 0;
		String s = "";
		char[] c = tall.toCharArray();
		for (int i = 0; i < c.length; i++) {
			// Every comma becomes a dot, so "1,1" parses as 1.1, while "1,000,5" becomes "1.000.5"
			// and parseDouble throws.
			if (c[i] == ',')
				c[i] = '.';
			s = s + c[i];
		}
		
		d = Double.parseDouble(s);
		
		return d;
	}
	
	
	// The method will get the date and return its time of day as a string
	public String utskriftTid(Date dato) {
		// HH is the 24-hour clock, so a quarter past two in the afternoon prints as 14:15:00.
		DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		String utskrift = dateFormat.format(dato);
		
		return utskrift;
	}
	
	//The method will get the date and return the date as a String
	public String utskriftDato(Date dato) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String utskrift = dateFormat.format(dato);
		
		return utskrift;
	}
	
	public Time getTid() {
		long now = System.currentTimeMillis();
		Time sqlTime = new Time(now);
		return sqlTime;
	}
	
	public String getTidString() {
		long now = System.currentTimeMillis();
		Time sqlTime = new Time(now);
		// java.sql.Time prints as hh:mm:ss, so this gives the current time of day without the
		// date.
		return "" + sqlTime;
	}
	
	public Timestamp getTidspunkt() {
		long now = System.currentTimeMillis();
		Timestamp timestamp = new Timestamp(now);
		return timestamp;
	}
	
	public String datoRekning(int antall) {
		LocalDate localdate = LocalDate.now();
		// A negative antall moves forward instead: -2 gives the day after tomorrow. The result is
		// formatted as yyyy-MM-dd by utskriftDato.
		localdate = localdate.minusDays(antall);
		Date d = java.sql.Date.valueOf(localdate);
		String utskrift = utskriftDato(d);
		return utskrift;
	}
	
	public Date getDato() {
		LocalDate localdate = LocalDate.now();
		// valueOf gives a java.sql.Date at local midnight, so the time of day is dropped.
		Date dato = java.sql.Date.valueOf(localdate);
		return dato;
	}
	
	public Date oneDayAgo() {
		LocalDate localdate = LocalDate.now();
		localdate = localdate.minusDays(1);
		Date d = java.sql.Date.valueOf(localdate);
		return d;
	}
	
public Date twoDaysAgo() {
		
		LocalDate localdate = LocalDate.now();
		localdate = localdate.minusDays(2);
		Date d = java.sql.Date.valueOf(localdate);
		return d;
	}

	public Date sevenDaysAgo() {
		
		LocalDate localdate = LocalDate.now();
		localdate = localdate.minusDays(7);
		Date d = java.sql.Date.valueOf(localdate);
		return d;
	}
	
	public Date oneMonthAgo() {
		LocalDate localdate = LocalDate.now();
		// Counts a flat 30 days, not a calendar month.
		localdate = localdate.minusDays(30);
		Date d = java.sql.Date.valueOf(localdate);
		return d;
	}
	
	public Date oneYearAgo() {
		LocalDate localdate = LocalDate.now();
		// Counts a flat 365 days, not a calendar year.
		localdate = localdate.minusDays(365);
		Date d = java.sql.Date.valueOf(localdate);
		return d;
	}
}
