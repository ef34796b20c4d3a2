package MelnoLin;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One ASN.1 element in BER or DER: tag, length (definite or indefinite) and contents. decode may be fed
 * in pieces: it takes what it can and returns how far it got, and the caller passes the rest again with
 * the next bytes. An element of definite length is read once all its bytes are at hand; one of
 * indefinite length reads its parts as they come, up to the 00 00 end-of-contents marker. A plain
 * element keeps its contents as bytes (of indefinite length: the parts read); a structure lists its
 * fields, a collection makes its items. writeTo writes DER. Asn1Object and CompositeSegment are its
 * other names; valid is complete, parseFrom is processBlock and peekTag is byteAt under theirs.
 */
class Asn1Element {
	public int tag;
	public boolean present = true;
	public boolean complete;
	public boolean valid;
	public boolean indefiniteLength;
	public int headerLength;
	public int contentLength;
	protected byte[] contents;
	protected final ArrayList<Asn1Element> items = new ArrayList<>();

	private boolean optional;
	private int expectedTag = -1;
	private boolean started;
	private int contentEnd;
	private int nextField;
	private Asn1Element current;

	public boolean isPresent() {
		return present;
	}

	public void setPresent(boolean value) {
		present = value;
	}

	public void setOptional(boolean value) {
		optional = value;
	}

	/** Decoding takes only this tag: an optional element with another tag is absent. */
	public void setExpectedTag(int value) {
		expectedTag = value;
	}

	public void setTag(int value) {
		tag = value;
	}

	/** The fields of a structure in order; null for an element without fields. */
	protected Asn1Element[] fields() {
		return null;
	}

	/** A new item of a collection; null keeps the contents as bytes. */
	protected Asn1Object createItem() {
		return null;
	}

	/** Called once decoding is complete: a structure works out the DEFAULTs of its absent fields. */
	public void finish() {
	}

	public int decode(byte[] src, int index) {
		if (complete) {
			return index;
		}
		if (!started) {
			int t = byteAt(src, index);
			if (t < 0) {
				return index;
			}
			if (expectedTag >= 0 && t != expectedTag) {
				if (optional) {
					present = false;
					markComplete();
				}
				return index;
			}
			int first = byteAt(src, index + 1);
			int count = first > 0x80 ? first & 0x7F : 0;
			if (first < 0 || index + 2 + count > src.length) {
				return index;
			}
			int length = first < 0x80 ? first : 0;
			for (int i = 0; i < count; i++) {
				length = (length << 8) | (src[index + 2 + i] & 0xFF);
			}
			int start = index + 2 + count;
			if (first != 0x80 && src.length - start < length) {
				return index;
			}
			tag = t;
			headerLength = 2 + count;
			indefiniteLength = first == 0x80;
			contentLength = length;
			contentEnd = start + length;
			started = true;
			index = start;
		}
		return processBlock(src, index);
	}

	protected int processBlock(byte[] src, int index) {
		return parseFrom(src, index);
	}

	/** Reads the contents: the fields or items in turn, else the bytes. */
	protected int parseFrom(byte[] src, int index) {
		Asn1Element[] fixed = fields();
		if (fixed == null && createItem() == null && !indefiniteLength) {
			contents = Arrays.copyOfRange(src, index, contentEnd);
			return finishDecode(src, contentEnd);
		}
		while (true) {
			if (current == null) {
				if (indefiniteLength && index + 1 >= src.length) {
					return index;
				}
				boolean end = indefiniteLength ? byteAt(src, index) == 0 && byteAt(src, index + 1) == 0 : index >= contentEnd;
				if (fixed != null) {
					if (nextField == fixed.length) {
						break;
					}
					current = fixed[nextField++];
					if (end) {
						// A field past the end of the contents is absent.
						current.present = false;
						current.markComplete();
					}
				} else {
					if (end) {
						break;
					}
					Asn1Object item = createItem();
					current = item != null ? item : new Asn1Object();
					items.add(current);
				}
			}
			index = current.decode(src, index);
			if (!current.complete) {
				return index;
			}
			current.finish();
			current = null;
		}
		return finishDecode(src, index);
	}

	/** Ends decoding; of indefinite length, once the end-of-contents marker is read. */
	protected int finishDecode(byte[] src, int index) {
		if (indefiniteLength) {
			if (byteAt(src, index) != 0 || byteAt(src, index + 1) != 0) {
				return index;
			}
			index += 2;
		}
		markComplete();
		return index;
	}

	private void markComplete() {
		complete = true;
		valid = true;
	}

	/** The byte at index, or -1 past the end. */
	protected static int byteAt(byte[] src, int index) {
		return index >= 0 && index < src.length ? src[index] & 0xFF : -1;
	}

	protected static int peekTag(byte[] src, int index) {
		return byteAt(src, index);
	}

	public void writeTo(ByteBuilder buf) throws ComponentException {
		ByteBuilder temp = new ByteBuilder();
		Asn1Element[] fixed = fields();
		if (fixed != null) {
			for (Asn1Element field : fixed) {
				if (field.present) {
					field.writeTo(temp);
				}
			}
		} else if (contents != null) {
			temp.append(contents);
		} else {
			for (Asn1Element item : items) {
				item.writeTo(temp);
			}
		}
		temp.wrap(tag);
		buf.append(temp.toByteArray());
	}

	public void writeTo(SegmentEncoder encoder) throws ProcessingException {
		try {
			writeTo((ByteBuilder) encoder);
		} catch (ComponentException e) {
			throw new ProcessingException(e);
		}
	}

	public void encode(DerEncoder out) throws Asn1Exception {
		try {
			writeTo((ByteBuilder) out);
		} catch (ComponentException e) {
			throw new Asn1Exception(e);
		}
	}
}
