package MelnoLin;

/** A SELECT: its select items (a "*" Column for all), FROM table, WHERE and LIMIT. */
public class SelectStatement extends QueryStatement implements SelectQuery {
	private ColumnList<Expression> columns = new ColumnList<Expression>();
	private String tableName;
	private String tableAlias;
	private Expression limit;

	@Override
	public StatementType getType() {
		return StatementType.SELECT;
	}

	public ColumnList<Expression> getColumns() {
		return columns;
	}

	public void setColumns(ColumnList<Expression> columns) {
		this.columns = columns;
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
			Expression c = columns.get(i);
			sb.append(i > 0 ? ", " : "").append(c.toSql());
			if (c.hasAlias())
				sb.append(" AS ").append(identifier(c.getAlias()));
		}
		if (tableName != null)
			sb.append(" FROM ").append(identifier(tableName)).append(tableAlias == null ? "" : " AS " + identifier(tableAlias));
		sb.append(whereSql());
		if (limit != null)
			sb.append(" LIMIT ").append(limit.toSql());
		return sb.toString();
	}
}
