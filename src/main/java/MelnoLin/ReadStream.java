package MelnoLin;

import java.io.IOException;

/**
 * A source a coder input reads from; a read of fewer than one byte means the end.
 */
interface ReadStream {
	int read(byte[] buffer, int offset, int count) throws IOException;
}
