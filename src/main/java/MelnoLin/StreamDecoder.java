package MelnoLin;

import java.io.OutputStream;

/**
 * One output of a coder: writes to the stream the graph bound to it, and counts the bytes written
 * against the size the folder expects of it (0 when unknown).
 */
class StreamDecoder extends OutputStream {
	private final WriteStream target;
	private long expectedSize;
	private long processedSize;

	StreamDecoder(WriteStream target) {
		this.target = target;
	}

	@Override
	public void write(int b) {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] buffer, int offset, int count) {
		this.target.write(buffer, offset, count);
		this.processedSize += count;
	}

	public void setSize(long size) {
		this.expectedSize = size;
	}

	public long getExpectedSize() {
		return this.expectedSize;
	}

	public long getProcessedSize() {
		return this.processedSize;
	}
}
