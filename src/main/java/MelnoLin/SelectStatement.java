/*
 * Holds one parsed SELECT and renders it back to SQL text. getModifiers and setModifiers expose
 * its expressions as one flat list, so a caller can rewrite them and put them back. That list has
 * a fixed layout: one slot per select item, then WHERE, then LIMIT.
 */
package MelnoLin;

/** A SELECT: its select items (a "*" Column for all), FROM table, WHERE and LIMIT. */
public class SelectStatement extends QueryStatement implements SelectQuery {
	private ColumnList<ColumnExpression> columns = new ColumnList<ColumnExpression>();
	private String tableName;
	private String tableAlias;
	private Expression limit;

	@Override
	public StatementType getType() {
		return StatementType.SELECT;
	}

	public ColumnList<ColumnExpression> getColumns() {
		return columns;
	}

	public void setColumns(ColumnList<ColumnExpression> columns) {
		this.columns = columns;
	}

	/** The select items, then the WHERE condition and the LIMIT (null when absent). */
	@Override
	public ModifierList getModifiers() {
		ModifierList list = new ModifierList();
		list.addAll(columns);
		list.add(getWhere());
		list.add(limit);
		return list;
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		// Reads exactly columns.size() + 2 entries in getModifiers' order, so the list must keep
		// that length and order; with 3 select items, index 3 is WHERE and index 4 is LIMIT.
		int n = columns.size();
		for (int i = 0; i < n; i++)
			columns.set(i, (ColumnExpression) modifiers.get(i));
		setWhere((Expression) modifiers.get(n));
		limit = (Expression) modifiers.get(n + 1);
	}

	@Override
	public MetaSource getSource() {
		// Only the third part, the table name, is given; the first two are null.
		return new MetaSource(null, null, tableName);
	}

	/** The table of FROM, null without one. */
	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public void setTableAlias(String tableAlias) {
		this.tableAlias = tableAlias;
	}

	public Expression getLimit() {
		return limit;
	}

	public void setLimit(Expression limit) {
		this.limit = limit;
	}

	@Override
	public String toSql() {
		StringBuilder sb = new StringBuilder("SELECT ");
		for (int i = 0; i < columns.size(); i++) {
			ColumnExpression c = columns.get(i);
			sb.append(i > 0 ? ", " : "").append(c.toSql());
			if (c.hasAlias())
				sb.append(" AS ").append(identifier(c.getAlias()));
		}
		// Without a table the text has no FROM clause, and the alias is written only when one is
		// set.
		if (tableName != null)
			sb.append(" FROM ").append(identifier(tableName)).append(tableAlias == null ? "" : " AS " + identifier(tableAlias));
		sb.append(whereSql());
		if (limit != null)
			sb.append(" LIMIT ").append(limit.toSql());
		return sb.toString();
	}
}
