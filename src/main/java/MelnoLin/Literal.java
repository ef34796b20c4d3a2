package MelnoLin;

/** A literal value in a statement; LiteralExpression and ColumnRef are other names. */
public class Literal extends Expression implements ColumnRef {
	private final LiteralValue value;

	public Literal(LiteralValue value) {
		this.value = value;
	}

	public LiteralValue getLiteral() {
		return value;
	}

	@Override
	public Object getValue() {
		return value.getValue();
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public Object evaluate(EvaluationContext context) {
		return getValue();
	}

	@Override
	public String toSql() {
		return value.toSql();
	}
}
