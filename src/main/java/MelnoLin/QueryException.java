package MelnoLin;

/** An error of the query layer: a statement the provider cannot turn into requests. */
public class QueryException extends ConnectorException {
	public QueryException(String message) {
		super(message);
	}

	public QueryException(String message, Throwable cause) {
		super(message, cause);
	}
}
