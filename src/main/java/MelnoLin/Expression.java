package MelnoLin;

/** An expression of a statement: a select item (with its alias), a condition, an argument. */
public abstract class Expression extends Node {
	private String alias;

	public String getAlias() {
		return alias;
	}

	public boolean hasAlias() {
		return alias != null;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	/** The name a select item shows: its alias, a column's name, else its SQL. */
	public String getName() {
		return toSql();
	}

	public String getLabel() {
		return hasAlias() ? alias : getName();
	}

	/** True when the value does not depend on the row read. */
	public boolean isConstant() {
		return false;
	}

	public abstract Object evaluate(EvaluationContext context) throws Exception;
}
