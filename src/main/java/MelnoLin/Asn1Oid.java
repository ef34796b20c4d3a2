/*
 * Converts an OBJECT IDENTIFIER between its base-128 content bytes and a dotted string.
 */
package MelnoLin;

/** An OBJECT IDENTIFIER, held in dotted form. */
class Asn1Oid extends Asn1Element {
	public String oid = "";

	public Asn1Oid() {
		tag = 6; // ASN.1 OBJECT IDENTIFIER
		setExpectedTag(6);
	}

	public Asn1Oid(String oid) {
		this();
		this.oid = oid;
	}

	@Override
	protected int parseFrom(byte[] src, int index) {
		int end = index + contentLength;
		StringBuilder sb = new StringBuilder();
		long value = 0;
		for (int i = index; i < end; i++) {
			// Each byte adds seven bits; a byte with a clear top bit ends the subidentifier.
			value = (value << 7) | (src[i] & 0x7F);
			if ((src[i] & 0x80) == 0) {
				if (sb.length() == 0) {
					// The first subidentifier holds the first two arcs: 40 * first + second.
					long first = Math.min(value / 40, 2);
					// Example: 42 gives 1.2; any value of 80 or more falls under arc 2, so 100
					// gives 2.20.
					sb.append(first).append('.').append(value - 40 * first);
				} else {
					sb.append('.').append(value);
				}
				value = 0;
			}
		}
		oid = sb.toString();
		return finishDecode(src, end);
	}

	@Override
	public void writeTo(ByteBuilder buf) throws ComponentException {
		String[] arcs = oid.split("\\.");
		long[] values = new long[arcs.length];
		try {
			for (int i = 0; i < arcs.length; i++) {
				values[i] = Long.parseLong(arcs[i]);
			}
		} catch (NumberFormatException e) {
			// An unparsable arc empties the array, so the check below rejects it.
			values = new long[0];
		}
		// Needs at least two arcs, a first arc of 0 to 2, and a second arc below 40 unless the
		// first is 2.
		if (values.length < 2 || values[0] < 0 || values[0] > 2 || values[1] < 0 || (values[0] < 2 && values[1] >= 40)) {
			throw new ComponentException("Invalid object identifier: " + oid);
		}
		ByteBuilder temp = new ByteBuilder();
		for (int i = 1; i < values.length; i++) {
			// The first two arcs merge into one value, so 1.2 becomes 42.
			long v = i == 1 ? values[0] * 40 + values[1] : values[i];
			if (v < 0) {
				throw new ComponentException("Invalid object identifier: " + oid);
			}
			int count = 1;
			// count is the number of 7-bit groups, at most 10 for a 64-bit value.
			while (count < 10 && (v >>> (7 * count)) != 0) {
				count++;
			}
			byte[] sub = new byte[count];
			for (int j = 0; j < count; j++) {
				// Groups are written high first, and every byte but the last sets 0x80; 840 gives
				// 0x86 0x48.
				sub[j] = (byte) (((v >>> (7 * (count - 1 - j))) & 0x7F) | (j < count - 1 ? 0x80 : 0));
			}
			temp.append(sub);
		}
		temp.wrap(tag);
		buf.append(temp.toByteArray());
	}
}
