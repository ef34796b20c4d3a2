package MelnoLin;

/** What the engine's rules see while they check and rewrite a statement: the connection and the statement. */
public class ValidationContext implements VisitContext {
	private final ProviderConnection connection;
	private final SqlStatement statement;

	public ValidationContext(ProviderConnection connection, SqlStatement statement) {
		this.connection = connection;
		this.statement = statement;
	}

	public ProviderConnection getConnection() {
		return connection;
	}

	public SqlStatement getStatement() {
		return statement;
	}
}
