package MelnoLin;

/**
 * An expression of a statement: a select item (with its alias), a condition, an argument.
 * Predicate, Filter and ColumnExpression are its other names.
 */
public abstract class Expression extends Node implements Filter, ColumnExpression, ColumnExpr, Condition {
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

	/** The table that qualifies a select item (table.column), null when none does. */
	@Override
	public String getQualifier() {
		return null;
	}

	/** True for a plain column of the table, which keeps its name. */
	@Override
	public boolean isPlainColumn() {
		return false;
	}

	/** True when the value does not depend on the row read. */
	public boolean isConstant() {
		return false;
	}

	public abstract Object evaluate(EvaluationContext context) throws Exception;

	/** The expression a condition stands for: itself. */
	@Override
	public Expression getExpression() {
		return this;
	}
}
