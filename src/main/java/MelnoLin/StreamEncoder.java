package MelnoLin;

import java.io.IOException;
import java.io.InputStream;

/**
 * One input of a coder: the stream the graph bound to it, read as an InputStream, with the number of
 * bytes read from it.
 */
class StreamEncoder extends InputStream {
	private final ReadStream source;
	private long length;

	StreamEncoder(ReadStream source) {
		this.source = source;
	}

	@Override
	public int read() throws IOException {
		byte[] one = new byte[1];
		return read(one, 0, 1) <= 0 ? -1 : one[0] & 0xFF;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int n = this.source.read(buffer, offset, count);
		if (n > 0) {
			this.length += n;
		}
		return n;
	}

	public long getLength() {
		return this.length;
	}
}
