package MelnoLin;

/** Another name of SqlStatement, a parsed SQL statement. */
public class SqlQueryText extends SqlStatement {
	public SqlQueryText(String text, QueryStatement query, int parameterCount) {
		super(text, query, parameterCount);
	}
}
