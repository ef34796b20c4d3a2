package MelnoLin;

/** A literal value in a statement; LiteralExpression is another name. */
public class Literal extends Expression {
	private final LiteralValue value;

	public Literal(LiteralValue value) {
		this.value = value;
	}

	public LiteralValue getLiteral() {
		return value;
	}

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
