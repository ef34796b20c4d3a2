package MelnoLin;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

/** A comparison of two expressions: a = b, a IS NULL, a IN (...); ComparisonExpression is another name. */
public class Comparison extends BinaryExpression {
	private final Operator operator;

	public Comparison(Expression left, Operator operator, Expression right) {
		super(left, right);
		this.operator = operator;
	}

	public Operator getOperator() {
		return operator;
	}

	/** True, false, or null when a side is null (unknown). */
	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		Object a = getLeft().evaluate(context);
		Object b = getRight().evaluate(context);
		boolean cs = context.isCaseSensitive();
		switch (operator) {
		case IS:
			return a == null;
		case IS_NOT:
			return a != null;
		case IN:
		case NOT_IN:
			if (a == null)
				return null;
			for (Object item : (List<?>) b)
				if (Integer.valueOf(0).equals(compare(a, item, cs)))
					return operator == Operator.IN;
			return operator == Operator.NOT_IN;
		default:
			Integer c = compare(a, b, cs);
			if (c == null)
				return null;
			switch (operator) {
			case EQUAL: return c == 0;
			case NOT_EQUAL: return c != 0;
			case BIGGER: return c > 0;
			case BIGGER_EQUAL: return c >= 0;
			case SMALLER: return c < 0;
			default: return c <= 0;
			}
		}
	}

	/**
	 * Orders two values: numbers by value, dates as dates (text read as a date), other values as
	 * text. Null when either is null.
	 */
	public static Integer compare(Object a, Object b, boolean caseSensitive) {
		if (a == null || b == null)
			return null;
		if (a instanceof Boolean)
			a = ((Boolean) a) ? 1 : 0;
		if (b instanceof Boolean)
			b = ((Boolean) b) ? 1 : 0;
		if (a instanceof Timestamp)
			a = dateOf((Timestamp) a);
		if (b instanceof Timestamp)
			b = dateOf((Timestamp) b);
		try {
			if (a instanceof Number || b instanceof Number)
				return new BigDecimal(a.toString().trim()).compareTo(new BigDecimal(b.toString().trim()));
			if (a instanceof DateTime || b instanceof DateTime)
				return (a instanceof DateTime ? (DateTime) a : DateTime.parse(a.toString()))
						.compareTo(b instanceof DateTime ? (DateTime) b : DateTime.parse(b.toString()));
		} catch (RuntimeException e) {
			// not both numbers or dates: compared as text
		}
		String x = ConfigUtils.toStringValue(a, "");
		String y = ConfigUtils.toStringValue(b, "");
		return Integer.signum(caseSensitive ? x.compareTo(y) : x.compareToIgnoreCase(y));
	}

	private static DateTime dateOf(Timestamp t) {
		java.time.LocalDateTime v = t.toLocalDateTime();
		return new DateTime(v.getYear(), v.getMonthValue(), v.getDayOfMonth(), v.getHour(), v.getMinute(), v.getSecond());
	}

	@Override
	public String toSql() {
		return getLeft().toSql() + " " + operator.toSql() + " " + getRight().toSql();
	}
}
