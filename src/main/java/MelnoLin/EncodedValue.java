package MelnoLin;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One AMQP 1.0 value as the spec encodes it: a type code, its bytes, and the elements of a list (0xC0)
 * or map (0xC1, keys and values in turn; an element not set is null). A descriptor makes it a
 * described type. A list or map too long for the 8-bit size takes the 32-bit form (0xD0, 0xD1).
 */
class EncodedValue {
	private EncodedValue descriptor;
	private int typeCode = 0x40; // null
	private byte[] data = new byte[0];
	private final ArrayList<EncodedValue> elements = new ArrayList<>();

	public void setDescriptor(EncodedValue value) {
		descriptor = value;
	}

	public void setTypeCode(int code) {
		typeCode = code;
	}

	public void setElement(EncodedValue value, int index) {
		while (elements.size() <= index) {
			elements.add(null);
		}
		elements.set(index, value);
	}

	public static EncodedValue createULong(long value) {
		if (value == 0) {
			return primitive(0x44, new byte[0]); // ulong0
		}
		if (value > 0 && value <= 0xFF) {
			return primitive(0x53, new byte[] { (byte) value }); // smallulong
		}
		return primitive(0x80, ByteBuffer.allocate(8).putLong(value).array());
	}

	public static EncodedValue createUInt(long value) {
		if (value < 0 || value > 0xFFFFFFFFL) {
			throw new IllegalArgumentException("Not a uint: " + value);
		}
		if (value == 0) {
			return primitive(0x43, new byte[0]); // uint0
		}
		if (value <= 0xFF) {
			return primitive(0x52, new byte[] { (byte) value }); // smalluint
		}
		return primitive(0x70, ByteBuffer.allocate(4).putInt((int) value).array());
	}

	public static EncodedValue createString(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		return primitive(bytes.length <= 0xFF ? 0xA1 : 0xB1, bytes); // str8-utf8, str32-utf8
	}

	public static EncodedValue createSymbol(String text) {
		byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
		return primitive(bytes.length <= 0xFF ? 0xA3 : 0xB3, bytes); // sym8, sym32
	}

	private static EncodedValue primitive(int code, byte[] bytes) {
		EncodedValue value = new EncodedValue();
		value.typeCode = code;
		value.data = bytes;
		return value;
	}

	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		return out.toByteArray();
	}

	private void writeTo(ByteArrayOutputStream out) {
		if (descriptor != null) {
			out.write(0x00);
			descriptor.writeTo(out);
		}
		int category = typeCode >> 4;
		if (category == 0xC || category == 0xD) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (EncodedValue element : elements) {
				if (element == null) {
					body.write(0x40);
				} else {
					element.writeTo(body);
				}
			}
			boolean wide = category == 0xD || body.size() + 1 > 0xFF || elements.size() > 0xFF;
			out.write(typeCode | (wide ? 0x10 : 0));
			// The size counts the bytes after it: the count and the elements.
			writeWidth(out, body.size() + (wide ? 4 : 1), wide);
			writeWidth(out, elements.size(), wide);
			out.writeBytes(body.toByteArray());
		} else {
			out.write(typeCode);
			if (category == 0xA || category == 0xB) {
				writeWidth(out, data.length, category == 0xB);
			}
			out.writeBytes(data);
		}
	}

	private static void writeWidth(ByteArrayOutputStream out, int value, boolean wide) {
		if (wide) {
			out.writeBytes(ByteBuffer.allocate(4).putInt(value).array());
		} else {
			out.write(value);
		}
	}
}
