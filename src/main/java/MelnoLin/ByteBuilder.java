package MelnoLin;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER output; wrap puts a tag and the DER length before what is collected.
 * DerEncoder and SegmentEncoder are its other names (write, wrapWithTag).
 */
class ByteBuilder {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void append(byte[] data) {
		out.writeBytes(data);
	}

	public void write(byte[] data) {
		append(data);
	}

	public void wrap(int tag) {
		byte[] body = out.toByteArray();
		out.reset();
		out.write(tag);
		int length = body.length;
		if (length < 0x80) {
			out.write(length);
		} else {
			int count = (32 - Integer.numberOfLeadingZeros(length) + 7) / 8;
			out.write(0x80 | count);
			for (int i = count - 1; i >= 0; i--) {
				out.write(length >>> (8 * i));
			}
		}
		out.writeBytes(body);
	}

	public void wrapWithTag(int tag) {
		wrap(tag);
	}

	public byte[] toByteArray() {
		return out.toByteArray();
	}
}
