package MelnoLin;

/**
 * A parsed SQL statement: the text as given, its statement node and its count of parameter values.
 * Statement, SqlQueryText and ScriptStatement are other names.
 */
public class SqlStatement implements ScriptStatement {
	private final String text;
	private final QueryStatement query;
	private final int parameterCount;

	public SqlStatement(String text, QueryStatement query, int parameterCount) {
		this.text = text;
		this.query = query;
		this.parameterCount = parameterCount;
	}

	/** Parses one statement; a syntax error comes as an EngineRuntimeException around a ConnectorException. */
	public static SqlStatement parse(String sql) {
		return new SqlParser(sql).parseStatement();
	}

	public String getText() {
		return text;
	}

	public StatementType getType() {
		return query.getType();
	}

	public QueryStatement getQuery() {
		return query;
	}

	/** The SELECT of a query statement, the left-most one of a UNION; null for other statements. */
	public SelectStatement getSelect() {
		QueryStatement q = query;
		while (q instanceof UnionStatement)
			q = ((UnionStatement) q).getLeft();
		return q instanceof SelectStatement ? (SelectStatement) q : null;
	}

	public int getParameterCount() {
		return parameterCount;
	}

	/** The statement as SQL, after the engine's rules changed it. */
	public String toSql() {
		return query.toSql();
	}
}
