package MelnoLin;

/** Another name of SqlStatement, a parsed SQL statement. */
public class Statement extends SqlStatement {
	public Statement(String text, QueryStatement query, int parameterCount) {
		super(text, query, parameterCount);
	}
}
