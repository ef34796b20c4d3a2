package MelnoLin;

/**
 * Base of the cipher specs: the valid key sizes for encryption and decryption, the key, IV and tag
 * sizes in bits, the format version, and the encryptor and decryptor built from a key and IV.
 */
public abstract class CipherSpec
		extends KeySizeSpec {

	protected KeySizeRange[] encryptionSpecs;
	protected KeySizeRange[] decryptionSpecs;
	protected int ivBits;
	protected int tagBits;
	protected int keyBits;
	protected int majorVersion;
	protected int minorVersion;
	private byte[] key;
	private byte[] iv;

	public abstract CipherTransform createDecryptor(
			byte[] key, byte[] iv)
					throws CryptoException;

	public abstract CipherTransform createEncryptor(
			byte[] key, byte[] iv)
					throws CryptoException;

	public abstract void generateKey()
			throws CryptoException;

	public abstract void generateIv()
			throws CryptoException;

	/** The valid key sizes are those of both directions. */
	@Override
	public void setKeySize(int keySize) throws CryptoException {
		validKeySizes = new KeySizeRange[encryptionSpecs.length + decryptionSpecs.length];
		System.arraycopy(encryptionSpecs, 0, validKeySizes, 0, encryptionSpecs.length);
		System.arraycopy(decryptionSpecs, 0, validKeySizes, encryptionSpecs.length, decryptionSpecs.length);
		super.setKeySize(keySize);
	}

	public void setKey(byte[] key)
			throws CryptoException {
		setKeySize(key.length * 8);
		this.key = key.clone();
	}

	public byte[] getKey() {
		return key == null ? null : key.clone();
	}

	public void setIv(byte[] iv) {
		this.iv = iv.clone();
	}

	public byte[] getIv() {
		return iv == null ? null : iv.clone();
	}
}
