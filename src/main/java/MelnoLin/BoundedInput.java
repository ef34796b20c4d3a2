package MelnoLin;

import java.io.IOException;

/**
 * One packed stream: the bytes of the archive input from an offset, up to a size.
 */
class BoundedInput implements ReadStream {
	private final ArchiveInput source;
	private final long offset;
	private final long size;
	private long position;
	private boolean exclusive;
	private boolean positioned;

	BoundedInput(ArchiveInput source, long offset, long size) {
		this.source = source;
		this.offset = offset;
		this.size = size;
	}

	/**
	 * An exclusive stream is the only reader of the archive input, so it places the input once; a
	 * shared one places it again before every read.
	 */
	public void setExclusive(boolean exclusive) {
		this.exclusive = exclusive;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		if (this.position >= this.size) {
			return -1;
		}
		if (!this.exclusive || !this.positioned) {
			this.source.seek(this.offset + this.position);
			this.positioned = true;
		}
		int n = this.source.read(buffer, offset, (int) Math.min(count, this.size - this.position));
		if (n > 0) {
			this.position += n;
		}
		return n;
	}
}
