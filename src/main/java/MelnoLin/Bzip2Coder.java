/*
 * Runs BZip2 one way with commons-compress. Encoding pipes all of getEncoder(0) through a
 * compressor into getDecoder(0). Decoding pipes a decompressor reading getEncoder(0) into
 * getDecoder(0).
 */
package MelnoLin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * BZip2 (7z id 04 02 02) with commons-compress, either way.
 */
class Bzip2Coder extends AbstractCoder {
	private final boolean isEncode;

	Bzip2Coder(boolean isEncode) {
		super(CoderInfo.forId(0x040202L));
		this.isEncode = isEncode;
	}

	@Override
	public void code() throws ToolkitException {
		try {
			if (this.isEncode) {
				// Closing the compressor at the end of the try writes its last block and also
				// closes getDecoder(0), so the output is complete only after this block exits.
				try (OutputStream out = new BZip2CompressorOutputStream(getDecoder(0))) {
					getEncoder(0).transferTo(out);
				}
			} else {
				try (InputStream in = new BZip2CompressorInputStream(getEncoder(0))) {
					in.transferTo(getDecoder(0));
				}
			}
		} catch (IOException e) {
			// An IOException from either direction leaves as an ArchiveException with the cause
			// kept.
			throw new ArchiveException(e);
		}
	}
}
