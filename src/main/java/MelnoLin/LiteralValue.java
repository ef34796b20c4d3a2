package MelnoLin;

import java.math.BigDecimal;

/** A literal as written in SQL: its kind and its text. */
public class LiteralValue {
	private final LiteralType type;
	private final String text;

	public LiteralValue(LiteralType type, String text) {
		this.type = type;
		this.text = text;
	}

	public static LiteralValue nullValue() {
		return new LiteralValue(LiteralType.NULL, null);
	}

	public LiteralType getType() {
		return type;
	}

	/** The value: a String, an Integer, Long or BigDecimal, a Boolean, or null. */
	public Object getValue() {
		switch (type) {
		case NUMBER:
			BigDecimal d = new BigDecimal(text);
			if (d.scale() > 0 || text.contains("e") || text.contains("E"))
				return d;
			if (d.toBigInteger().bitLength() < 32)
				return d.intValue();
			return d.toBigInteger().bitLength() < 64 ? (Object) d.longValue() : d;
		case BOOLEAN:
			return Boolean.valueOf(text);
		case NULL:
			return null;
		default:
			return text;
		}
	}

	public String toSql() {
		switch (type) {
		case STRING:
			return "'" + text.replace("'", "''") + "'";
		case NULL:
			return "NULL";
		case BOOLEAN:
			return text.toUpperCase();
		default:
			return text;
		}
	}
}
