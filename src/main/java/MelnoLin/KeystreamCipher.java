/*
 * Adapts a keystream engine to the buffered cipher base. The engine is keyed once at construction,
 * and refill fills the inherited buffer with the next keystream block.
 */
package MelnoLin;

class KeystreamCipher extends BufferedCipher
{
	private KeystreamEngine engine;

	KeystreamCipher(byte[] key, byte[] nonce, int mode, final int padding, final long counter, final int rounds) {
		super(nonce, 64, 64, mode, padding, 64);
		(this.engine = new KeystreamEngine()).init(key, nonce, counter, rounds);
		this.streamMode = true;
		this.ready = true;
		this.keyed = true;
	}

	@Override
	protected void refill() throws Exception {
		this.engine.generate(this.buffer);
	}
}
