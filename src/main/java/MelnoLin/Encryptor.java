/*
 * Encrypts in CBC mode with PKCS#7 padding over 8-byte blocks, then appends a tag computed over
 * the cipher text.
 */
package MelnoLin;

import java.util.Arrays;

/** The encrypting CipherTransform: cipher text, then the tag. */
class Encryptor
		extends CipherTransform {

	Encryptor(byte[] key, byte[] iv, int majorVersion, int minorVersion, int tagBits) {
		super(key, iv, majorVersion, minorVersion, tagBits);
	}

	@Override
	public byte[] transform(byte[] input)
			throws CryptoException {
		byte[] cipherText = new BlockCipherStream(key, iv,
				CipherBase.MODE_CBC, CipherBase.PADDING_PKCS7, 8).doFinal(input);
		byte[] tag = tag(cipherText, cipherText.length);
		// copyOf widens the cipher text by the tag length, and arraycopy fills that tail with the
		// tag.
		byte[] output = Arrays.copyOf(cipherText, cipherText.length + tag.length);
		System.arraycopy(tag, 0, output, cipherText.length, tag.length);
		return output;
	}
}
