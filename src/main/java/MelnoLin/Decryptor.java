/*
 * Reads input laid out as cipher text followed by a tag of tagBits bits, checks the tag, then
 * decrypts the rest with Blowfish CBC and strips the PKCS#7 padding.
 */
package MelnoLin;

import java.security.MessageDigest;
import java.util.Arrays;

/** The decrypting CipherTransform: checks the tag, then decrypts and unpads. */
class Decryptor
		extends CipherTransform {

	Decryptor(byte[] key, byte[] iv, int majorVersion, int minorVersion, int tagBits) {
		super(key, iv, majorVersion, minorVersion, tagBits);
	}

	@Override
	public byte[] transform(byte[] input)
			throws CryptoException {
		// Input shorter than the tag makes length negative and fails like a wrong tag;
		// MessageDigest.isEqual compares every byte rather than stopping at the first difference.
		int length = input.length - tagBits / 8;
		if (length < 0 || !MessageDigest.isEqual(tag(input, length),
				Arrays.copyOfRange(input, length, input.length))) {
			throw new CryptoException("The authentication tag does not match.");
		}
		CipherBase cipher = new CipherBase(iv, 8, 8, CipherBase.MODE_CBC, CipherBase.PADDING_PKCS7, 8) {
			private final int[] P = new int[18];
			private final int[][] S = { new int[256], new int[256], new int[256], new int[256] };

			{
				BlowfishRounds.expandKey(key, P, S[0], S[1], S[2], S[3]);
				padded = true;
			}

			@Override
			protected void transform() {
				BlowfishRounds.decryptBlock(data, P, S[0], S[1], S[2], S[3]);
			}
		};
		// Only the first length bytes are decrypted, so the tag never reaches the cipher.
		return cipher.doFinal(input, 0, length);
	}
}
