/*
 * Reads META-INF/config.properties from the classpath on each call. It returns either the two
 * email credential entries or the split list of receivers. Both methods share the inputStream
 * field and close it in finally, and errors inside the try are printed, not thrown.
 */
package metoder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

//This class will be used for reading the parameters in the config.properties
public class PropValues {
	/**
	 * Returned as it is, so the caller gets this same array on every call. If loading fails, it
	 * keeps the last values read, or "empty" twice before any success.
	 */
	String[] credentials = { "empty", "empty" };
	String propContent;
	InputStream inputStream;

	// This method returns the username and password from config.properties
	public String[] getPropValues() throws IOException {

		try {
			Properties prop = new Properties();
			// my config.properties file name
			String propFileName = "META-INF/config.properties";
			// load the inputstream from the classpath
			inputStream = getClass().getClassLoader().getResourceAsStream(propFileName);

			if (inputStream != null) {
				prop.load(inputStream);
			} else {
				// The catch below takes this exception too, so a missing file is printed and the
				// method still returns.
				throw new FileNotFoundException("property file '" + propFileName + "' not found in the classpath");
			}
			// A missing key yields null, which is stored in the array as it is.
			String username = prop.getProperty("emailaddress");
			String password = prop.getProperty("emailpassword");

			credentials[0] = username;
			credentials[1] = password;

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return credentials;
	}

	//This method returns a string array that contains all the emails from config.properties split by "#"
	public String[] getPropValuesMails() throws IOException {
		String[] mails = { "" };
		try {
			Properties prop = new Properties();
			String propFileName = "META-INF/config.properties";
			inputStream = getClass().getClassLoader().getResourceAsStream(propFileName);

			if (inputStream != null) {
				prop.load(inputStream);
			} else {
				throw new FileNotFoundException("property file '" + propFileName + "' not found in the classpath");
			}
			// "a#b" gives {"a","b"}. If the key is missing, split on the null result throws,
			// which is caught, leaving the single empty string.
			mails = prop.getProperty("emailreceivers").split("#");
		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return mails;
	}
}
