/*
 * Represents a function call, CASE or CAST in a statement, and both evaluates it and prints it
 * back as SQL. evaluate and toSql first check the name, ignoring case, for CASE and CAST, which
 * read their arguments by position. Any other name is looked up in FunctionRegistry and called
 * with every argument already evaluated. getModifiers and setModifiers expose the arguments as a
 * ModifierList so they can be rewritten in place.
 */
package MelnoLin;

import java.math.BigDecimal;

/**
 * A function call in a statement, also CASE and CAST. CASE keeps its parts as arguments: the
 * operand (null without one), then each WHEN and its THEN, then the ELSE if any. CAST keeps the
 * value and the type name. FunctionCall is another name.
 */
public class FunctionColumn extends Expression implements FunctionExpr {
	private final String qualifier;
	private final String function;
	private final boolean aliasGenerated;
	private final ExpressionList arguments;
	private final String format;

	/** aliasGenerated tells that the engine gave the alias; format is the output format, if any. */
	public FunctionColumn(String qualifier, String alias, String function, boolean aliasGenerated, ExpressionList arguments, String format) {
		this.qualifier = qualifier;
		this.function = function;
		this.aliasGenerated = aliasGenerated;
		this.arguments = arguments;
		this.format = format;
		setAlias(alias);
	}

	@Override
	public String getQualifier() {
		return qualifier;
	}

	public String getFunction() {
		return function;
	}

	public boolean isAliasGenerated() {
		return aliasGenerated;
	}

	public ExpressionList getArguments() {
		return arguments;
	}

	public String getFormat() {
		return format;
	}

	@Override
	public ModifierList getModifiers() {
		ModifierList list = new ModifierList();
		list.addAll(arguments);
		return list;
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		// Writes back by position, so the list is expected in the same order that getModifiers
		// built it.
		for (int i = 0; i < modifiers.size(); i++)
			arguments.set(i, modifiers.get(i));
	}

	@Override
	public String getName() {
		return function;
	}

	@Override
	public boolean isConstant() {
		// Null entries are skipped because a CASE without an operand stores null at index 0.
		for (Object a : arguments)
			if (a != null && !((Expression) a).isConstant())
				return false;
		return true;
	}

	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		if ("CASE".equalsIgnoreCase(function))
			return evaluateCase(context);
		if ("CAST".equalsIgnoreCase(function))
			return cast(((Expression) arguments.get(0)).evaluate(context), ((Literal) arguments.get(1)).getValue().toString());
		ScalarFunction f = FunctionRegistry.get(function);
		if (f == null)
			throw new ConnectorException("The function " + function + " does not exist.");
		Object[] values = new Object[arguments.size()];
		for (int i = 0; i < values.length; i++)
			values[i] = ((Expression) arguments.get(i)).evaluate(context);
		return f.evaluate(context, values);
	}

	private Object evaluateCase(EvaluationContext context) throws Exception {
		// The form is chosen by whether slot 0 is null, not by its value, so an operand that
		// evaluates to null still goes through Comparison for each WHEN.
		Object operand = arguments.get(0) == null ? null : ((Expression) arguments.get(0)).evaluate(context);
		int i = 1;
		// Walks WHEN/THEN pairs from index 1. With arguments [x, w1, t1, w2, t2, e] (size 6), i
		// takes 1 and 3, stops at 5, and e is the ELSE.
		for (; i + 1 < arguments.size(); i += 2) {
			Object when = ((Expression) arguments.get(i)).evaluate(context);
			boolean hit = arguments.get(0) == null ? Boolean.TRUE.equals(when)
					: Integer.valueOf(0).equals(Comparison.compare(operand, when, context.isCaseSensitive()));
			if (hit)
				return ((Expression) arguments.get(i + 1)).evaluate(context);
		}
		// With no ELSE (size 5), i ends at 5, which equals the size, so no branch hit gives null.
		return i < arguments.size() ? ((Expression) arguments.get(i)).evaluate(context) : null;
	}

	private static Object cast(Object value, String type) throws Exception {
		if (value == null)
			return null;
		String t = type.toUpperCase();
		try {
			// String.matches tests the whole name, so CHAR(10) passes here, but INT(10) fails the
			// exact INT pattern below.
			if (t.matches("(N?VARCHAR|N?CHAR|TEXT|STRING).*"))
				return ConfigUtils.toStringValue(value, null);
			// intValueExact throws ArithmeticException for fractions or out-of-range values; being
			// a RuntimeException, it is reported as a failed conversion.
			if (t.matches("(INT|INTEGER|SMALLINT|TINYINT)"))
				return new BigDecimal(ConfigUtils.toStringValue(value, null).trim()).intValueExact();
			if (t.equals("BIGINT") || t.equals("LONG"))
				return new BigDecimal(ConfigUtils.toStringValue(value, null).trim()).longValueExact();
			if (t.matches("(DECIMAL|NUMERIC|DOUBLE|FLOAT|REAL).*"))
				return new BigDecimal(ConfigUtils.toStringValue(value, null).trim());
			if (t.equals("BOOLEAN") || t.equals("BIT"))
				return value instanceof Boolean ? value : ConfigUtils.toInt(value, 0) != 0 || "true".equalsIgnoreCase(value.toString());
			if (t.equals("DATE"))
				return ScalarFunction.toDate(null, value, null);
			if (t.equals("DATETIME") || t.equals("TIMESTAMP"))
				return value instanceof DateTime ? value : DateTime.parse(ConfigUtils.toStringValue(value, null));
		} catch (RuntimeException e) {
			throw new ConnectorException("The value " + value + " cannot be converted to " + type + ".");
		}
		// Reached for any type name that no branch above matches.
		throw new ConnectorException("The type " + type + " is not supported by CAST.");
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder();
		if ("CASE".equalsIgnoreCase(function)) {
			sb.append("CASE");
			if (arguments.get(0) != null)
				sb.append(' ').append(((Node) arguments.get(0)).toSql());
			// Uses the same pairing walk as evaluateCase, so printing and evaluation agree on
			// which entry is the ELSE.
			int i = 1;
			for (; i + 1 < arguments.size(); i += 2)
				sb.append(" WHEN ").append(((Node) arguments.get(i)).toSql()).append(" THEN ").append(((Node) arguments.get(i + 1)).toSql());
			if (i < arguments.size())
				sb.append(" ELSE ").append(((Node) arguments.get(i)).toSql());
			return sb.append(" END").toString();
		}
		if ("CAST".equalsIgnoreCase(function))
			return "CAST(" + ((Node) arguments.get(0)).toSql() + " AS " + ((Literal) arguments.get(1)).getValue() + ")";
		sb.append(function).append('(');
		for (int i = 0; i < arguments.size(); i++)
			sb.append(i > 0 ? ", " : "").append(((Node) arguments.get(i)).toSql());
		return sb.append(')').toString();
	}
}
