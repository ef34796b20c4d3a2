package MelnoLin;

/** Collects the text of a SQL value (SqlHelper.writeValue). */
class SqlValueWriter extends java.io.StringWriter {
	public String getText() {
		return toString();
	}
}
