package MelnoLin;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * One direction of a cipher spec over a whole message: Blowfish in CBC mode with PKCS#7 padding,
 * followed by a tag of tagBits (none when 0): HMAC-SHA256 over the version, the IV and the cipher
 * text, cut to tagBits.
 */
public abstract class CipherTransform {

	protected final byte[] key;
	protected final byte[] iv;
	protected final int majorVersion;
	protected final int minorVersion;
	protected final int tagBits;

	CipherTransform(byte[] key, byte[] iv, int majorVersion, int minorVersion, int tagBits) {
		this.key = key.clone();
		this.iv = iv.clone();
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.tagBits = tagBits;
	}

	public abstract byte[] transform(byte[] input)
			throws CryptoException;

	protected byte[] tag(byte[] cipherText, int length)
			throws CryptoException {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			mac.update((byte) majorVersion);
			mac.update((byte) minorVersion);
			mac.update(iv);
			mac.update(cipherText, 0, length);
			return Arrays.copyOf(mac.doFinal(), tagBits / 8);
		} catch (GeneralSecurityException e) {
			throw new CryptoException(e);
		}
	}
}
