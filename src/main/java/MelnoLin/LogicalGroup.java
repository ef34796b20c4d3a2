package MelnoLin;

/** Two conditions joined by AND or OR. */
public class LogicalGroup extends Expression {
	private final LogicalOp operator;
	private Expression left;
	private Expression right;

	public LogicalGroup(LogicalOp operator, Expression left, Expression right) {
		this.operator = operator;
		this.left = left;
		this.right = right;
	}

	public LogicalOp getOperator() {
		return operator;
	}

	public Expression getLeft() {
		return left;
	}

	public Expression getRight() {
		return right;
	}

	public void setLeft(Expression left) {
		this.left = left;
	}

	public void setRight(Expression right) {
		this.right = right;
	}

	@Override
	public ModifierList getModifiers() {
		return listOf(left, right);
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		left = (Expression) modifiers.get(0);
		right = (Expression) modifiers.get(1);
	}

	/** SQL's three-valued AND and OR: null stands for unknown. */
	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		Object a = left.evaluate(context);
		boolean and = operator == LogicalOp.And;
		if (Boolean.valueOf(!and).equals(a))
			return !and;
		Object b = right.evaluate(context);
		if (Boolean.valueOf(!and).equals(b))
			return !and;
		return a == null || b == null ? null : and;
	}

	@Override
	public String toSql() {
		return side(left) + (operator == LogicalOp.And ? " AND " : " OR ") + side(right);
	}

	private String side(Expression e) {
		boolean wrap = e instanceof LogicalGroup && ((LogicalGroup) e).operator != operator;
		return wrap ? "(" + e.toSql() + ")" : e.toSql();
	}
}
