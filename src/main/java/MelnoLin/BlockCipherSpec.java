/*
 * Describes a block cipher with fixed 128-bit keys, a 64-bit IV and tag, and version 1.1, and
 * builds encryptors and decryptors from these settings.
 */
package MelnoLin;

public class BlockCipherSpec
		extends CipherSpec {

	public BlockCipherSpec() {
		// The encryption minimum is 40 under the restricted policy and 112 otherwise; decryption
		// allows only 64.
		encryptionSpecs = new KeySizeRange[] { new KeySizeRange(
				(CryptoPolicy.restricted ? 40 : 112),
				128, 8) };
		decryptionSpecs = new KeySizeRange[] { new KeySizeRange(
				64,
				64, 0) };
		ivBits = 64;
		tagBits = 64;
		keyBits = 128;
		majorVersion = 1;
		minorVersion = 1;
	} // ()

	@Override
	public CipherTransform createDecryptor(
			byte[] key, byte[] iv)
					throws CryptoException {
		return new Decryptor(key, iv,
				majorVersion, minorVersion, tagBits);
	} // createDecryptor()

	@Override
	public CipherTransform createEncryptor(
			byte[] key, byte[] iv)
					throws CryptoException {
		return new Encryptor(key, iv,
				majorVersion, minorVersion, tagBits);
	} // createEncryptor()

	@Override
	public void generateKey()
			throws CryptoException {
		// 128 bits give a 16-byte random key; the IV below gets 8 bytes.
		setKey(CryptoUtil.randomBytes(keyBits / 8));
	} // generateKey()

	@Override
	public void generateIv()
			throws CryptoException {
		setIv(CryptoUtil.randomBytes(ivBits / 8));
	} // generateIv()

	@Override
	public void setKey(byte[] key)
			throws CryptoException {
		super.setKey(key);
	} // setKey()
}
