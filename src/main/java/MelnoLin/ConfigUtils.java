package MelnoLin;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The provider's helpers for text and value conversion. StringUtil, Utils, TextUtil, TypeUtils,
 * TypeCoercion, ValueConverter and Digest are other names of this class.
 */
public class ConfigUtils {
	/** Equal text in any case; two nulls are equal. */
	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean textEquals(String a, String b) {
		return equalsIgnoreCase(a, b);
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

	/** Whether a value of a comparison is one value or a list (IN). */
	public enum ValueKind {
		SCALAR, LIST
	}

	public static boolean isEmpty(String s) {
		return isNullOrEmpty(s);
	}

	/** "true" or "false" in any case; other text and null give def. */
	public static boolean toBoolean(String text, boolean def) {
		if ("true".equalsIgnoreCase(text))
			return true;
		if ("false".equalsIgnoreCase(text))
			return false;
		return def;
	}

	public static String replace(String text, String target, String replacement) {
		return text.replace(target, replacement);
	}

	/** The UTF-8 bytes of the text. */
	public static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	/** The bytes as lower-case hex digits. */
	public static String toHex(byte[] bytes) {
		return java.util.HexFormat.of().formatHex(bytes);
	}

	/** The digest of the bytes by the algorithm (SHA-256, ...); an unknown algorithm is an error. */
	public static byte[] hash(String algorithm, byte[] bytes) throws ConnectorException {
		try {
			return java.security.MessageDigest.getInstance(algorithm).digest(bytes);
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new ConnectorException("The hash algorithm " + algorithm + " is not known.", e);
		}
	}

	/** waitOn under the name SegmentUserUploader uses. */
	public static void sleep(Object monitor, int millis) {
		waitOn(monitor, millis);
	}

	public static String valueOf(int value) {
		return String.valueOf(value);
	}

	/** The first text that is not null or empty, else b. */
	public static String coalesce(String a, String b) {
		return isNullOrEmpty(a) ? b : a;
	}

	public static String defaultIfEmpty(String a, String b) {
		return coalesce(a, b);
	}

	public static String valueOrDefault(String a, String b) {
		return a == null ? b : a;
	}

	public static boolean stringEquals(String a, String b, boolean ignoreCase) {
		return ignoreCase ? equalsIgnoreCase(a, b) : a == null ? b == null : a.equals(b);
	}

	public static String charToString(int c) {
		return String.valueOf((char) c);
	}

	/** Whether the list holds the text, in any case. */
	public static boolean contains(String[] list, String text) {
		for (String s : list)
			if (s.trim().equalsIgnoreCase(text))
				return true;
		return false;
	}

	public static boolean arrayContains(String[] list, String text) {
		return contains(list, text);
	}

	/** The parts of the text between separators, trimmed; null text gives none. */
	public static String[] split(String text, String separator) {
		List<String> parts = split(text, false, separator);
		return parts.toArray(new String[0]);
	}

	/** The parts of the text between separators, trimmed; with skipEmpty, empty parts are left out. */
	public static List<String> split(String text, boolean skipEmpty, String separator) {
		List<String> parts = new ArrayList<String>();
		if (text == null)
			return parts;
		for (String p : text.split(Pattern.quote(separator), -1))
			if (!skipEmpty || p.trim().length() > 0)
				parts.add(p.trim());
		return parts;
	}

	/** The text before and after the first separator (the second part empty without one). */
	public static String[] splitPair(String text, String separator) {
		int i = text.indexOf(separator);
		return i < 0 ? new String[] { text, "" } : new String[] { text.substring(0, i), text.substring(i + separator.length()) };
	}

	/** A number as the shortest text: 1.5 gives "1.5", 2.0 gives "2". */
	public static String formatNumber(double value) {
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	/** The kind of JSON value (JsonBuilder.STRING, NUMBER, BOOLEAN) that a column of that SQL type writes. */
	public static int mapDataType(int sqlType, DataTypeMapping mapping) {
		switch (sqlType) {
		case Types.INTEGER: case Types.BIGINT: case Types.DECIMAL: case Types.DOUBLE:
			return JsonBuilder.NUMBER;
		case Types.BOOLEAN:
			return JsonBuilder.BOOLEAN;
		default:
			return JsonBuilder.STRING;
		}
	}

	/** The column of the table of that name (any case), null when it has none. */
	public static ColumnMeta findColumn(String name, ViewDefinition table) {
		for (ColumnMeta c : table.getColumns())
			if (c.getName().equalsIgnoreCase(name))
				return c;
		return null;
	}

	/**
	 * Reads a comparison "column op value" of the table into its operands: the column on the left,
	 * the value (or the values of IN) on the right. Parameters and other constant expressions need
	 * the evaluation context; without one only literals are read. False when it is no such comparison.
	 */
	public static boolean parseComparison(Comparison comparison, Operand left, Operand right, ViewDefinition table, Operator op, EvaluationContext context)
			throws QueryException {
		if (!(comparison.getLeft() instanceof Column) || op == Operator.IS || op == Operator.IS_NOT)
			return false;
		ColumnMeta column = findColumn(((Column) comparison.getLeft()).getColumnName(), table);
		Expression r = comparison.getRight();
		if (column == null || !r.isConstant() || (context == null && !(r instanceof Literal || r instanceof InList)))
			return false;
		Object value;
		try {
			value = r.evaluate(context);
		} catch (Exception e) {
			throw new QueryException(ErrorMessages.describe(e), e);
		}
		if (value == null)
			return false;
		left.setColumn(column);
		if (value instanceof List)
			right.setValues((List<?>) value);
		else
			right.setValue(value);
		return true;
	}

	/**
	 * The path of the first endpoint whose {placeholders} all have a parameter, filled in with the
	 * values (encoded); the parameters used are taken out of the list. None that fits is an error
	 * that names what each endpoint needs.
	 */
	public static String buildPath(List<QueryParam> params, String[] endpoints) throws QueryException {
		StringBuilder needs = new StringBuilder();
		for (String endpoint : endpoints) {
			Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(endpoint);
			StringBuffer path = new StringBuffer();
			List<QueryParam> used = new ArrayList<QueryParam>();
			String missing = null;
			while (m.find()) {
				QueryParam p = findParam(params, m.group(1));
				if (p == null) {
					missing = m.group(1);
					break;
				}
				used.add(p);
				m.appendReplacement(path, Matcher.quoteReplacement(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8).replace("+", "%20")));
			}
			if (missing == null) {
				m.appendTail(path);
				params.removeAll(used);
				return path.toString();
			}
			needs.append(needs.length() > 0 ? " or " : "").append(missing);
		}
		throw new QueryException("The criteria must give a value for " + needs + ".");
	}

	private static QueryParam findParam(List<QueryParam> params, String name) {
		for (QueryParam p : params)
			if (p.getName().equalsIgnoreCase(name) && !isNullOrEmpty(p.getValue()))
				return p;
		return null;
	}

	/** "?name=value&..." of the parameters, encoded; empty without any. */
	public static String buildQueryString(List<QueryParam> params) {
		StringBuilder sb = new StringBuilder();
		for (QueryParam p : params)
			sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(p.getName(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(valueOrDefault(p.getValue(), ""), StandardCharsets.UTF_8));
		return sb.toString();
	}

	/** Runs a query through the connection; its rows with their values as text. */
	public static RowData[] executeQuery(String sql, ProviderConnection connection) throws ConnectorException {
		ResultTable table;
		try {
			table = connection.execute(sql);
		} catch (ConnectorException e) {
			throw e;
		} catch (ProviderException e) {
			throw new ConnectorException(e.getMessage(), e);
		}
		RowData[] rows = new RowData[table.getRows().size()];
		for (int r = 0; r < rows.length; r++) {
			ResultRow row = table.getRows().get(r);
			rows[r] = new RowData();
			for (int c = 0; c < row.size(); c++)
				rows[r].set(row.getColumnNames().get(c), toStringValue(row.get(c), null));
		}
		return rows;
	}

	/**
	 * The row of the table in the schema catalog of the context's connection; a table it lacks
	 * is null, or an error when required.
	 */
	public static TableInfo getTableInfo(TaskContext context, String tableName, boolean required) throws ProviderException {
		for (String[] row : SchemaCatalog.forName(((ConnectionInfo) context.getObject("connection")).getSchema()).getEntries())
			for (int i = 1; i + 1 < row.length; i += 2)
				if (row[i].equals("title") && row[i + 1].equalsIgnoreCase(tableName))
					return new TableInfo(row);
		if (required)
			throw new ConnectorException("The table " + tableName + " does not exist.");
		return null;
	}

	public static Object get(TaskContext context, String key) {
		return context.getObject(key);
	}

	public static void put(TaskContext context, String key, Object value) {
		context.put(key, value);
	}

	/** Notes the xs:type of each named field of the selection in the cache, for convert. */
	public static void loadConversions(List<String> names, ColumnSelection fields, Locale locale, Hashtable cache) {
		for (String name : names) {
			ColumnMeta field = fields.getField(name);
			if (field != null && field.getAttribute("xs:type") != null)
				cache.put(name.toLowerCase(locale), field.getAttribute("xs:type").toLowerCase(locale));
		}
	}

	/**
	 * Puts the values into the provider's text of their type: a date-time of the API (ISO 8601
	 * with an offset) as UTC yyyy-MM-dd HH:mm:ss, a date as yyyy-MM-dd, a boolean as true or false.
	 */
	public static void convert(List<String> names, List<String> values, Hashtable cache) {
		for (int i = 0; i < names.size(); i++) {
			String type = (String) cache.get(names.get(i).toLowerCase(Locale.ROOT));
			String v = values.get(i);
			if (type == null || isNullOrEmpty(v))
				continue;
			if (type.equals("datetime") || type.equals("date")) {
				try {
					OffsetDateTime t = OffsetDateTime.parse(v).withOffsetSameInstant(ZoneOffset.UTC);
					values.set(i, t.format(DateTimeFormatter.ofPattern(type.equals("date") ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss")));
				} catch (RuntimeException e) {
					// not of the API's form: kept as it came
				}
			} else if (type.startsWith("bool")) {
				values.set(i, String.valueOf(toBoolean(v, !v.equals("0"))));
			}
		}
	}

	/** Waits on the lock for up to the milliseconds (a pause of a polling loop). */
	public static void waitOn(Object lock, int millis) {
		synchronized (lock) {
			try {
				lock.wait(millis);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The keys of the table, as text. */
	public static List<String> keys(Hashtable table) {
		List<String> keys = new ArrayList<String>();
		for (Object k : table.keySet())
			keys.add(String.valueOf(k));
		return keys;
	}

	public static String replaceAll(String text, String regex, String replacement) {
		return text.replaceAll(regex, replacement);
	}
}
