package MelnoLin;

/**
 * The ChaCha keystream of RFC 8439: a 256-bit key, a 96-bit nonce and a 32-bit block counter give
 * one 64-byte block per call; rounds is 20 for ChaCha20.
 */
class KeystreamEngine
{
	private final int[] state = new int[16];
	private int rounds;

	void init(byte[] key, byte[] nonce, long counter, int rounds) {
		if (key.length != 32 || nonce.length != 12) {
			throw new IllegalArgumentException("The key must have 32 bytes and the nonce 12.");
		}
		this.state[0] = 0x61707865;
		this.state[1] = 0x3320646e;
		this.state[2] = 0x79622d32;
		this.state[3] = 0x6b206574;
		for (int i = 0; i < 8; i++) {
			this.state[4 + i] = littleEndian(key, i * 4);
		}
		this.state[12] = (int) counter;
		for (int i = 0; i < 3; i++) {
			this.state[13 + i] = littleEndian(nonce, i * 4);
		}
		this.rounds = rounds;
	}

	/** Writes the next 64-byte keystream block into output and advances the counter. */
	void generate(byte[] output) {
		int[] x = this.state.clone();
		for (int i = 0; i < this.rounds; i += 2) {
			quarterRound(x, 0, 4, 8, 12);
			quarterRound(x, 1, 5, 9, 13);
			quarterRound(x, 2, 6, 10, 14);
			quarterRound(x, 3, 7, 11, 15);
			quarterRound(x, 0, 5, 10, 15);
			quarterRound(x, 1, 6, 11, 12);
			quarterRound(x, 2, 7, 8, 13);
			quarterRound(x, 3, 4, 9, 14);
		}
		for (int i = 0; i < 16; i++) {
			int v = x[i] + this.state[i];
			output[i * 4] = (byte) v;
			output[i * 4 + 1] = (byte) (v >>> 8);
			output[i * 4 + 2] = (byte) (v >>> 16);
			output[i * 4 + 3] = (byte) (v >>> 24);
		}
		this.state[12]++;
	}

	private static void quarterRound(int[] x, int a, int b, int c, int d) {
		x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
		x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
		x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
		x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
	}

	private static int littleEndian(byte[] b, int off) {
		return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
	}
}
