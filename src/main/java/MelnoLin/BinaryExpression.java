package MelnoLin;

/** An expression over a left and a right operand: the base of Comparison and LogicalGroup. */
public abstract class BinaryExpression extends Expression {
	private Expression left;
	private Expression right;

	protected BinaryExpression(Expression left, Expression right) {
		this.left = left;
		this.right = right;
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
}
