package MelnoLin;

/**
 * What the engine's rules see while they check and rewrite a statement: the connection (its tables'
 * columns and variables), the statement, and the statement node being visited. VisitContext,
 * ParseContext, SourceContext, VisitorState, RewriteState, VisitParameter and ScriptSource are
 * its other names.
 */
public class ValidationContext implements VisitContext, ParseContext, SourceContext, VisitorState, RewriteState, VisitParameter, ScriptSource {
	private final ProviderConnection connection;
	private final SqlStatement statement;
	private QueryStatement current;

	public ValidationContext(ProviderConnection connection, SqlStatement statement) {
		this.connection = connection;
		this.statement = statement;
	}

	public ProviderConnection getConnection() {
		return connection;
	}

	@Override
	public MetadataProvider getMetadata() {
		return connection;
	}

	public SqlStatement getStatement() {
		return statement;
	}

	@Override
	public QueryStatement getCurrent() {
		return current;
	}

	public void setCurrent(QueryStatement current) {
		this.current = current;
	}
}
