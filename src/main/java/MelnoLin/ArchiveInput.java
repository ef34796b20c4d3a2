/*
 * Reads archive bytes from any position of a seekable channel: seek moves the channel, and read
 * fills part of an array from there.
 */
package MelnoLin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

/**
 * The bytes of an archive, read from any position.
 */
class ArchiveInput {
	private final SeekableByteChannel channel;

	ArchiveInput(SeekableByteChannel channel) {
		this.channel = channel;
	}

	public void seek(long position) throws IOException {
		this.channel.position(position);
	}

	/**
	 * Returns the channel's count, which may fall short of count, or -1 at the end.
	 */
	public int read(byte[] buffer, int offset, int count) throws IOException {
		return this.channel.read(ByteBuffer.wrap(buffer, offset, count));
	}
}
