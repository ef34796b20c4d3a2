/*
 * Evaluates a two-operand arithmetic or concatenation node. Both operands are evaluated first, and
 * a null from either gives null. || joins their texts, while the other operators parse both texts
 * as BigDecimal and compute exactly, except division, which rounds. Sums, differences and products
 * of two Integer or Long inputs come back as int or long; other results stay BigDecimal.
 */
package MelnoLin;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * An arithmetic or text operation in a statement: a + b, a - b, a * b, a / b, a || b (text joined).
 * Whole numbers give a whole number, except by /; a null operand gives null.
 */
public class OperatorColumn extends Expression {
	private final String qualifier;
	private final String operator;
	private final ExpressionList operands;

	public OperatorColumn(String qualifier, String alias, String operator, ExpressionList operands) {
		this.qualifier = qualifier;
		this.operator = operator;
		this.operands = operands;
		setAlias(alias);
	}

	@Override
	public String getQualifier() {
		return qualifier;
	}

	public String getOperator() {
		return operator;
	}

	public ExpressionList getOperands() {
		return operands;
	}

	@Override
	public ModifierList getModifiers() {
		ModifierList list = new ModifierList();
		list.addAll(operands);
		return list;
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		for (int i = 0; i < modifiers.size(); i++)
			operands.set(i, modifiers.get(i));
	}

	@Override
	public boolean isConstant() {
		return ((Expression) operands.get(0)).isConstant() && ((Expression) operands.get(1)).isConstant();
	}

	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		Object a = ((Expression) operands.get(0)).evaluate(context);
		Object b = ((Expression) operands.get(1)).evaluate(context);
		if (a == null || b == null)
			return null;
		if (operator.equals("||"))
			return ConfigUtils.toStringValue(a, "") + ConfigUtils.toStringValue(b, "");
		BigDecimal x, y;
		try {
			x = new BigDecimal(ConfigUtils.toStringValue(a, "").trim());
			y = new BigDecimal(ConfigUtils.toStringValue(b, "").trim());
		} catch (NumberFormatException e) {
			throw new ConnectorException("The operator " + operator + " needs numbers, not " + a + " and " + b + ".");
		}
		BigDecimal r;
		switch (operator) {
		case "+": r = x.add(y); break;
		case "-": r = x.subtract(y); break;
		case "*": r = x.multiply(y); break;
		// Any operator other than ||, +, - and * divides, to 16 significant digits: 1 / 3 gives
		// 0.3333333333333333 and 10 / 4 gives 2.5, never narrowed to a whole number.
		default:
			if (y.signum() == 0)
				throw new ConnectorException("Division by zero.");
			return x.divide(y, MathContext.DECIMAL64).stripTrailingZeros();
		}
		// Judged by the evaluated objects' Java types, so the text "2" plus the Integer 3 gives
		// the BigDecimal 5, not an int.
		boolean whole = (a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long);
		if (!whole)
			return r;
		// Fewer than 32 bits fits an int: 2000000000 + 2000000000 has bitLength 32, so it becomes
		// a Long; past 63 bits longValueExact throws ArithmeticException.
		return r.toBigInteger().bitLength() < 32 ? (Object) r.intValue() : r.longValueExact();
	}

	@Override
	public String toSql() {
		return side(operands.get(0)) + " " + operator + " " + side(operands.get(1));
	}

	private static String side(Object e) {
		return e instanceof OperatorColumn || e instanceof Comparison || e instanceof LogicalGroup ? "(" + ((Node) e).toSql() + ")" : ((Node) e).toSql();
	}
}
