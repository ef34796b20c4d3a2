package MelnoLin;

/** A column of the table read, maybe qualified by the table (table.column); "*" stands for all. */
public class Column extends Expression {
	private final String qualifier;
	private final String name;

	public Column(String qualifier, String name) {
		this.qualifier = qualifier;
		this.name = name;
	}

	@Override
	public String getQualifier() {
		return qualifier;
	}

	@Override
	public boolean isPlainColumn() {
		return true;
	}

	public String getColumnName() {
		return name;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean isStar() {
		return "*".equals(name);
	}

	/** The row's value of the column, else the engine variable of that name (TOMORROW). */
	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		ResultRow row = context.getRow();
		if (row != null && row.hasColumn(name))
			return row.get(name);
		AbstractEndpoint variable = context.getSession().getVariable(name);
		if (variable != null)
			return variable.openReader().getValue();
		throw new ConnectorException("The column " + name + " does not exist.");
	}

	@Override
	public String toSql() {
		String n = isStar() ? name : identifier(name);
		return qualifier == null ? n : identifier(qualifier) + "." + n;
	}
}
