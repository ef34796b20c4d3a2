package MelnoLin;

/** Two conditions joined by AND or OR. */
public class LogicalGroup extends BinaryExpression {
	private final LogicalOp operator;

	public LogicalGroup(LogicalOp operator, Expression left, Expression right) {
		super(left, right);
		this.operator = operator;
	}

	public LogicalOp getOperator() {
		return operator;
	}

	/** SQL's three-valued AND and OR: null stands for unknown. */
	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		Object a = getLeft().evaluate(context);
		boolean and = operator == LogicalOp.And;
		if (Boolean.valueOf(!and).equals(a))
			return !and;
		Object b = getRight().evaluate(context);
		if (Boolean.valueOf(!and).equals(b))
			return !and;
		return a == null || b == null ? null : and;
	}

	@Override
	public String toSql() {
		return side(getLeft()) + (operator == LogicalOp.And ? " AND " : " OR ") + side(getRight());
	}

	private String side(Expression e) {
		boolean wrap = e instanceof LogicalGroup && ((LogicalGroup) e).operator != operator;
		return wrap ? "(" + e.toSql() + ")" : e.toSql();
	}
}
