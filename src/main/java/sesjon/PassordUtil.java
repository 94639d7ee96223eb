/*
 * Hashes passwords for Bruker.passord and checks a typed password against the stored text. The
 * stored text is "salt:hash", both Base64, with PBKDF2WithHmacSHA256 over a random 16-byte salt.
 */
package sesjon;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PassordUtil {

	public String krypterPassord(String passord) {
		byte[] salt = new byte[16];
		new SecureRandom().nextBytes(salt);
		return Base64.getEncoder().encodeToString(salt) + ":" + Base64.getEncoder().encodeToString(hash(passord, salt));
	}

	/*
	 * Gir true når passordet gir samme hash med saltet fra den lagrede teksten
	 */
	public boolean sjekkPassord(String passord, String kryptertPassord) {
		String[] deler = kryptertPassord.split(":");
		byte[] salt = Base64.getDecoder().decode(deler[0]);
		return MessageDigest.isEqual(hash(passord, salt), Base64.getDecoder().decode(deler[1]));
	}

	private byte[] hash(String passord, byte[] salt) {
		try {
			PBEKeySpec spec = new PBEKeySpec(passord.toCharArray(), salt, 65536, 256);
			return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
