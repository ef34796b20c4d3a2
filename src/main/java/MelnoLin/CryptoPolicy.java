package MelnoLin;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

/**
 * The cryptography policy of the running JDK: restricted when it limits the key length of
 * Blowfish.
 */
final class CryptoPolicy {

	static boolean restricted = isRestricted();

	private CryptoPolicy() {
	}

	private static boolean isRestricted() {
		try {
			return Cipher.getMaxAllowedKeyLength("Blowfish") < Integer.MAX_VALUE;
		} catch (NoSuchAlgorithmException e) {
			return true;
		}
	}
}
