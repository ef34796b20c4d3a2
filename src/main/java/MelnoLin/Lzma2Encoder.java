package MelnoLin;

import java.io.IOException;
import java.io.OutputStream;

import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.LZMA2Options;

/**
 * Encodes LZMA2 (7z id 21) with org.tukaani:xz's default options, and keeps the property byte of
 * their dictionary size.
 */
class Lzma2Encoder extends AbstractCoder {
	Lzma2Encoder() {
		super(CoderInfo.forId(0x21L));
	}

	@Override
	public void code() throws ToolkitException {
		LZMA2Options options = new LZMA2Options();
		int bits = 0;
		while (Lzma2Decoder.dictSize(bits) < options.getDictSize()) {
			bits++;
		}
		this.properties = new byte[] { (byte) bits };
		try (OutputStream out = options.getOutputStream(new FinishableWrapperOutputStream(getDecoder(0)))) {
			getEncoder(0).transferTo(out);
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
