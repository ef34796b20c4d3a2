package MelnoLin;

import java.time.LocalDateTime;

/**
 * A scalar SQL function of the engine: its name, its SQL result type (java.sql.Types, -99 for the
 * type of its argument) and the smallest and largest count of arguments it takes.
 * ScriptFunction is another name of it.
 */
public abstract class ScalarFunction {
	private final String name;
	private final int sqlType;
	private final int minArguments;
	private final int maxArguments;

	protected ScalarFunction(String name, int sqlType, int minArguments, int maxArguments) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArguments = minArguments;
		this.maxArguments = maxArguments;
	}

	public String getName() {
		return name;
	}

	public int getSqlType() {
		return sqlType;
	}

	public int getMinArguments() {
		return minArguments;
	}

	public int getMaxArguments() {
		return maxArguments;
	}

	/** The function's value for the evaluated arguments. */
	public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;

	/** A count of arguments outside the function's bounds is an error naming the function. */
	protected void checkArguments(Object[] args) throws ConnectorException {
		int count = args == null ? 0 : args.length;
		if (count < minArguments || count > maxArguments) {
			String expected = minArguments == maxArguments ? String.valueOf(minArguments) : minArguments + " to " + maxArguments;
			throw ErrorMessages.createException("Function", ErrorMessages.formatText(
					"{0} takes {1} argument(s) but was given {2}.", new Object[] { name, expected, String.valueOf(count) }), new Object[0]);
		}
	}

	protected void checkParameters(Object[] args) throws ConnectorException {
		checkArguments(args);
	}

	protected void validateArguments(Object[] args) throws ConnectorException {
		checkArguments(args);
	}

	protected static boolean isNull(Object value) {
		return value == null;
	}

	/** The date part of a value (a date, a timestamp, yyyy-MM-dd text); null gives def. */
	protected static DateValue toDate(EvaluationContext context, Object value, DateValue def) throws ConnectorException {
		if (value == null)
			return def;
		DateTime d;
		if (value instanceof DateTime) {
			d = (DateTime) value;
		} else if (value instanceof java.sql.Timestamp) {
			LocalDateTime t = ((java.sql.Timestamp) value).toLocalDateTime();
			d = new DateTime(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
		} else {
			try {
				d = DateTime.parse(ConfigUtils.toStringValue(value, ""));
			} catch (RuntimeException e) {
				throw new ConnectorException("The value " + value + " is not a valid date.");
			}
		}
		return new DateValue(d.getYear(), d.getMonth(), d.getDay());
	}
}
