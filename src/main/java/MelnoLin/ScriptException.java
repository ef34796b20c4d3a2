package MelnoLin;

/** An error of the script interpreter; source names the keyword or operation that failed. */
public class ScriptException extends ConnectorException {
	private final String source;

	public ScriptException(String source, String message) {
		super(message);
		this.source = source;
	}

	public ScriptException(String message) {
		this(null, message);
	}

	public String getSource() {
		return source;
	}
}
