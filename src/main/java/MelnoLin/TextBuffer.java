package MelnoLin;

import java.nio.charset.StandardCharsets;

/** A buffer of bytes, read and written as UTF-8 text; the JOSE header keeps its values in it. */
class TextBuffer {
	private byte[] data = new byte[0];

	public void set(String text) {
		data = text.getBytes(StandardCharsets.UTF_8);
	}

	public void setBytes(byte[] value) {
		data = value.clone();
	}

	public void append(String text) {
		set(getText() + text);
	}

	public void appendChar(char c) {
		append(String.valueOf(c));
	}

	public void replace(String target, String replacement) {
		set(getText().replace(target, replacement));
	}

	public void trim() {
		set(getText().trim());
	}

	public void clear() {
		data = new byte[0];
	}

	public int length() {
		return data.length;
	}

	public String getText() {
		return new String(data, StandardCharsets.UTF_8);
	}

	public byte[] getBytes() {
		return data;
	}
}
