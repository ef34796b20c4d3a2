package MelnoLin;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

/**
 * Encodes LZMA (7z id 03 01 01) with org.tukaani:xz's default options and no end marker (the
 * folder keeps the size), and keeps the 5 property bytes a decoder needs.
 */
class LzmaEncoder extends AbstractCoder {
	LzmaEncoder() {
		super(CoderInfo.forId(0x030101L));
	}

	@Override
	public void code() throws ToolkitException {
		LZMA2Options options = new LZMA2Options();
		try (LZMAOutputStream out = new LZMAOutputStream(getDecoder(0), options, false)) {
			this.properties = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
					.put((byte) out.getProps()).putInt(options.getDictSize()).array();
			getEncoder(0).transferTo(out);
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
