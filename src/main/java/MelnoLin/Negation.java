/*
 * Negates a condition in three-valued logic: a null operand stays null, TRUE gives false, and any
 * other value, even a non-Boolean one, gives true.
 */
package MelnoLin;

/** NOT of a condition. */
public class Negation extends Expression {
	private Expression operand;

	public Negation(Expression operand) {
		this.operand = operand;
	}

	public Expression getOperand() {
		return operand;
	}

	public void setOperand(Expression operand) {
		this.operand = operand;
	}

	@Override
	public ModifierList getModifiers() {
		return listOf(operand);
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		// Reads only the first entry, matching the one-element list that getModifiers returns.
		operand = (Expression) modifiers.get(0);
	}

	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		Object v = operand.evaluate(context);
		return v == null ? null : !Boolean.TRUE.equals(v);
	}

	@Override
	public String toSql() {
		return "NOT (" + operand.toSql() + ")";
	}
}
