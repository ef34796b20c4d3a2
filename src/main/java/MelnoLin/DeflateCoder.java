/*
 * Moves one stream through raw deflate: it reads from getEncoder(0) and writes to getDecoder(0),
 * compressing or expanding as chosen at construction, with IOException rethrown as
 * ArchiveException.
 */
package MelnoLin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Deflate (7z id 04 01 08), raw deflate data with java.util.zip, either way.
 */
class DeflateCoder extends AbstractCoder {
	private final boolean isEncode;

	DeflateCoder(boolean isEncode) {
		super(CoderInfo.forId(0x040108L));
		this.isEncode = isEncode;
	}

	@Override
	public void code() throws ToolkitException {
		try {
			if (this.isEncode) {
				// The true flag leaves out the zlib header and checksum, so the output is bare
				// deflate data, which the Inflater below reads with the same flag.
				Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
				try (OutputStream out = new DeflaterOutputStream(getDecoder(0), deflater)) {
					getEncoder(0).transferTo(out);
				} finally {
					// A deflater passed to DeflaterOutputStream is not ended by close, so end is
					// called here to free it.
					deflater.end();
				}
			} else {
				Inflater inflater = new Inflater(true);
				try (InputStream in = new InflaterInputStream(getEncoder(0), inflater)) {
					in.transferTo(getDecoder(0));
				} finally {
					inflater.end();
				}
			}
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
