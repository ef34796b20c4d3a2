package MelnoLin;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tukaani.xz.LZMAInputStream;

/**
 * Decodes LZMA (7z id 03 01 01) with org.tukaani:xz. The 5 property bytes are the lc/lp/pb byte and
 * the dictionary size; the expected output size, when known, ends the stream.
 */
class LzmaDecoder extends AbstractCoder {
	LzmaDecoder() {
		super(CoderInfo.forId(0x030101L));
	}

	@Override
	public void code() throws ToolkitException {
		long size = getDecoder(0).getExpectedSize();
		int dictSize = ByteBuffer.wrap(this.properties, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
		try (InputStream in = new LZMAInputStream(getEncoder(0), size > 0 ? size : -1, this.properties[0], dictSize)) {
			in.transferTo(getDecoder(0));
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
