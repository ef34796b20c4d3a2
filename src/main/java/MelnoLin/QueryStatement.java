package MelnoLin;

/** A statement node: a SELECT, a UNION of them, or a data statement (INSERT, UPDATE, DELETE, EXECUTE). */
public abstract class QueryStatement extends Node {
	private Expression where;

	public abstract StatementType getType();

	/** The WHERE condition, null without one. */
	public Expression getWhere() {
		return where;
	}

	public void setWhere(Filter where) {
		this.where = (Expression) where;
	}

	public Expression getCriteria() {
		return getWhere();
	}

	public void setCriteria(Expression criteria) {
		setWhere(criteria);
	}

	protected String whereSql() {
		return where == null ? "" : " WHERE " + where.toSql();
	}
}
