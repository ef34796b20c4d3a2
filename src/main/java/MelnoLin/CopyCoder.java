package MelnoLin;

import java.io.IOException;

/**
 * The Copy coder (7z id 00): output 0 is input 0 unchanged.
 */
class CopyCoder extends AbstractCoder {
	CopyCoder() {
		super(CoderInfo.forId(0L));
	}

	@Override
	public void code() throws ToolkitException {
		try {
			getEncoder(0).transferTo(getDecoder(0));
		} catch (IOException e) {
			throw new ArchiveException(e);
		}
	}
}
