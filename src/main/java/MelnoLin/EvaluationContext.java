package MelnoLin;

/**
 * What an expression is evaluated against: the connection's settings and session, the values of
 * the statement's parameters, and the current row of the table read.
 */
public class EvaluationContext {
	private final ProviderConnection connection;
	private final Object[] parameters;
	private ResultRow row;

	public EvaluationContext(ProviderConnection connection, Object[] parameters) {
		this.connection = connection;
		this.parameters = parameters == null ? new Object[0] : parameters;
	}

	public boolean isCaseSensitive() {
		return connection.isCaseSensitive();
	}

	/** A value of the engine by name, e.g. "defaultcolumnsize" (an Integer); null for an unknown name. */
	public Object getValue(String name) {
		return connection.getEngineValue(name);
	}

	public ProviderConnection getSession() {
		return connection;
	}

	public ResultRow getRow() {
		return row;
	}

	public void setRow(ResultRow row) {
		this.row = row;
	}

	/** The value given for the parameter at that position (0 for the first). */
	public Object getParameter(int index, String name) throws ConnectorException {
		if (index >= parameters.length)
			throw new ConnectorException("No value was given for the parameter " + name + ".");
		return parameters[index];
	}
}
