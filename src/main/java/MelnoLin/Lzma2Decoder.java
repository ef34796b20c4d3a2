package MelnoLin;

import java.io.IOException;
import java.io.InputStream;

import org.tukaani.xz.LZMA2InputStream;

/**
 * Decodes LZMA2 (7z id 21) with org.tukaani:xz; the property byte gives the dictionary size.
 */
class Lzma2Decoder extends AbstractCoder {
	Lzma2Decoder() {
		super(CoderInfo.forId(0x21L));
	}

	/**
	 * The dictionary size a property byte stands for: 2 or 3 times a power of two, 40 the largest.
	 */
	static long dictSize(int bits) {
		return bits >= 40 ? 0xFFFFFFFFL : (2L | (bits & 1)) << (bits / 2 + 11);
	}

	@Override
	public void code() throws ToolkitException {
		int dictSize = (int) Math.min(dictSize(this.properties[0] & 0x3F), LZMA2InputStream.DICT_SIZE_MAX);
		try (InputStream in = new LZMA2InputStream(getEncoder(0), dictSize)) {
			in.transferTo(getDecoder(0));
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
