package MelnoLin;

import java.io.ByteArrayOutputStream;

/**
 * Joins a coder output to the next coder input: the first coder writes it whole, then the next one
 * reads it from the start.
 */
class Pipe extends ByteArrayOutputStream implements ReadStream, WriteStream {
	private final String name;
	private int position;

	Pipe(String name) {
		this.name = name;
	}

	@Override
	public synchronized int read(byte[] buffer, int offset, int count) {
		if (this.position >= this.count) {
			return count == 0 ? 0 : -1;
		}
		int n = Math.min(count, this.count - this.position);
		System.arraycopy(this.buf, this.position, buffer, offset, n);
		this.position += n;
		return n;
	}

	/**
	 * Drops the buffered bytes.
	 */
	public synchronized void release() {
		this.buf = new byte[0];
		this.count = 0;
		this.position = 0;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
