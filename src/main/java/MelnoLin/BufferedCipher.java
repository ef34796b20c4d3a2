package MelnoLin;

/**
 * Base of the stream ciphers: each block of data is XORed with a buffer of keystream that the
 * subclass refills. ready and keyed are set once the keystream state is initialised.
 */
abstract class BufferedCipher extends CipherBase
{
	protected final byte[] buffer;
	protected boolean ready;
	protected boolean keyed;

	BufferedCipher(byte[] iv, int blockSize, int ivSize, int mode, int padding, int padBlockSize) {
		super(iv, blockSize, ivSize, mode, padding, padBlockSize);
		this.buffer = new byte[blockSize];
	}

	/** Fills buffer with the next block of keystream. */
	protected abstract void refill() throws Exception;

	@Override
	protected void transform() throws Exception {
		if (!this.ready || !this.keyed) {
			throw new CryptoException("The cipher is not initialized.");
		}
		refill();
		for (int i = 0; i < this.data.length; i++) {
			this.data[i] ^= this.buffer[i];
		}
	}
}
