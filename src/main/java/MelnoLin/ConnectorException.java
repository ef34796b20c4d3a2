package MelnoLin;

/**
 * An error raised while the provider's engine works on a statement: a failed conversion, a bad
 * argument of a function, an unknown table or column.
 */
public class ConnectorException extends ProviderException {
	public ConnectorException(String message) {
		super(message);
	}

	public ConnectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
