/*
 * Unit tests for the string, number and date helpers in Metoder, mixing JUnit 4 Assert with JUnit
 * Jupiter Assertions. Every test uses the one shared Metoder field.
 */
package junit;

import database.Temperatur;

import java.text.ParseException;
import java.util.Date;

import metoder.Metoder;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class TestMethods {
	Metoder methods = new Metoder();
	
	@Test
	void testUtskrift() {
		String str = "[1.123]";
		str = methods.utskrift(str);
		// Passes only where the default locale writes a decimal comma, since roundDecimals formats
		// with the default locale.
		Assert.assertTrue(str.equals("1,1"));
		
		str = "[1.123]";
		str = methods.utskrift(str);
		Assertions.assertFalse(str.equals("1,12"));
		
		str = "[1123]";
		str = methods.utskrift(str);
		// A whole number still gets one decimal: "1123" parses to 1123.0 and prints as "1123,0".
		Assert.assertTrue(str.equals("1123,0"));
		
		str = "[0.1123]";
		str = methods.utskrift(str);
		Assert.assertTrue(str.equals("0,1"));
	}
	
	@Test
	void test() {
		String str= methods.charReplace("[string]");
		Assert.assertTrue(str.equals("string"));
		
		str= methods.charReplace("s[tring]");
		// Brackets are removed wherever they stand, not just at the ends.
		Assert.assertTrue(str.equals("string"));
		
		str= methods.charReplace("string");
		Assert.assertTrue(str.equals("string"));
	}
	
	@Test
	void testDesimaler() {
		String str = "1.123";
		str = methods.roundDecimals(str);
		Assert.assertTrue(str.equals("1,1"));
		
		str = "1.123";
		str = methods.roundDecimals(str);
		Assertions.assertFalse(str.equals("1.1"));
		
		str = "1.123";
		str = methods.roundDecimals(str);
		Assertions.assertFalse(str.equals("1,12"));
	}
	
	@Test
	void testDato() throws ParseException {
		Temperatur temp = new Temperatur();
		Date test = methods.getDato();
		temp.setDato(test);
		Assert.assertTrue(test != null);
	}
	
	@Test
	void testDouble() {
		double d = methods.forandreKomma("1,1");
		// Exact equality holds because both sides come from parsing the same decimal text.
		Assert.assertTrue(d == 1.1);
		
		d = methods.forandreKomma("1.2");
		Assert.assertTrue(d == 1.2);
	}
	
	@Test
	void testNull() {
		String s = "";
		String t = null;
		
		s = s + t;
		// Concatenating null appends the text "null", so s becomes "null" and is never null.
		Assert.assertTrue(s != null);
	}
	

}
