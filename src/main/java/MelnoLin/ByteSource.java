package MelnoLin;

import java.io.IOException;

/** Bytes read in order (a read of fewer than one byte is the end); a seekable one can move its position. */
public interface ByteSource extends ReadStream {
	boolean isSeekable();

	void seek(long offset, SeekOrigin origin) throws IOException;
}
