package MelnoLin;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/** Opens ByteSources: a file, which is seekable, or a stream, which reads only forward. */
public final class ByteSources {
	private ByteSources() {
	}

	/** The file at the path, read only unless write. */
	public static ByteSource open(String path, boolean write) throws IOException {
		RandomAccessFile file = new RandomAccessFile(path, write ? "rw" : "r");
		return new ByteSource() {
			@Override
			public int read(byte[] buffer, int offset, int count) throws IOException {
				return file.read(buffer, offset, count);
			}

			@Override
			public boolean isSeekable() {
				return true;
			}

			@Override
			public void seek(long offset, SeekOrigin origin) throws IOException {
				file.seek(offset + (origin == SeekOrigin.BEGIN ? 0 : origin == SeekOrigin.CURRENT ? file.getFilePointer() : file.length()));
			}
		};
	}

	/** The stream; with seekable it is marked at its start, and seeking from BEGIN goes back there. */
	public static ByteSource fromStream(InputStream in, boolean seekable) {
		if (seekable)
			in.mark(Integer.MAX_VALUE);
		return new ByteSource() {
			@Override
			public int read(byte[] buffer, int offset, int count) throws IOException {
				return in.read(buffer, offset, count);
			}

			@Override
			public boolean isSeekable() {
				return seekable && in.markSupported();
			}

			@Override
			public void seek(long offset, SeekOrigin origin) throws IOException {
				if (!isSeekable() || origin != SeekOrigin.BEGIN)
					throw new IOException("The stream can only go back to its start.");
				in.reset();
				in.skipNBytes(offset);
			}
		};
	}
}
