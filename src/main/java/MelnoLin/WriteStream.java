package MelnoLin;

/**
 * A target a coder output writes to.
 */
interface WriteStream {
	void write(byte[] buffer, int offset, int count);
}
