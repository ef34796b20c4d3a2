package MelnoLin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.tukaani.xz.DeltaOptions;
import org.tukaani.xz.FilterOptions;
import org.tukaani.xz.FinishableWrapperOutputStream;
import org.tukaani.xz.X86Options;

/**
 * The BCJ x86 (7z id 03 03 01 03) and Delta (7z id 03) filters of org.tukaani:xz, either way. Delta's
 * property byte is its distance less one.
 */
class FilterCoder extends AbstractCoder {
	private final boolean isEncode;

	FilterCoder(boolean isEncode, CoderInfo coder) {
		super(coder);
		this.isEncode = isEncode;
	}

	@Override
	public void code() throws ToolkitException {
		try {
			FilterOptions options = new X86Options();
			if (getCoder().id == 3) {
				options = new DeltaOptions((this.properties[0] & 0xFF) + 1);
			}
			
			if (this.isEncode) {
				try (OutputStream out = options.getOutputStream(new FinishableWrapperOutputStream(getDecoder(0)))) {
					getEncoder(0).transferTo(out);
				}
			} else {
				try (InputStream in = options.getInputStream(getEncoder(0))) {
					in.transferTo(getDecoder(0));
				}
			}
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
