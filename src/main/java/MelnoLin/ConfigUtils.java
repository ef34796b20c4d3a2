package MelnoLin;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * The provider's helpers for text and value conversion. StringUtil, Utils, TextUtil, TypeUtils,
 * TypeCoercion, ValueConverter and Digest are other names of this class.
 */
public class ConfigUtils {
	/** Equal text in any case; two nulls are equal. */
	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean isEqual(String a, String b) {
		return equalsIgnoreCase(a, b);
	}

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The text of a value: dates as yyyy-MM-dd[ HH:mm:ss], decimals without exponent; null gives def. */
	public static String toStringValue(Object value, String def) {
		if (value == null)
			return def;
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		if (value instanceof Timestamp)
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Timestamp) value);
		return value.toString();
	}

	public static String asString(Object value, String def) {
		return toStringValue(value, def);
	}

	/**
	 * The whole number of a value: null, empty or non-numeric text gives def; a value that is no
	 * number nor text (a date, a list) cannot be converted.
	 */
	public static int toInt(Object value, int def) throws ConnectorException {
		if (value == null)
			return def;
		if (value instanceof Number)
			return ((Number) value).intValue();
		if (value instanceof Boolean)
			return ((Boolean) value) ? 1 : 0;
		if (!(value instanceof String))
			throw new ConnectorException("The value " + value + " cannot be converted to a number.");
		try {
			return new BigDecimal(((String) value).trim()).intValue();
		} catch (NumberFormatException e) {
			return def;
		}
	}

	public static int toIntValue(Object value, int def) throws ConnectorException {
		return toInt(value, def);
	}

	/** The number of a text: null or empty gives def, other text that is no number is an error. */
	public static double toDouble(String text, double def) throws ConnectorException {
		if (isNullOrEmpty(text))
			return def;
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			throw new ConnectorException("The value " + text + " is not a number.");
		}
	}

	/** The text as the inside of a JSON string; with quote it comes within double quotes. */
	public static String escapeJson(String text, boolean quote) {
		StringBuilder sb = new StringBuilder(text.length() + 8);
		if (quote)
			sb.append('"');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '"': sb.append("\\\""); break;
			case '\\': sb.append("\\\\"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20)
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		if (quote)
			sb.append('"');
		return sb.toString();
	}
}
