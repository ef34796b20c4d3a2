package MelnoLin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the message components: the From, To and Version headers (names set by configureHeaders,
 * written by the MessageCodec), the log settings, and the public config call that reaches
 * getOrSetProperty through a PropertyRequest.
 */
abstract class MessageComponent extends BaseComponent {
	private final MessageCodec codec;
	private final Map<String, String> headers = new LinkedHashMap<>();
	protected String fromHeader = "From";
	protected String toHeader = "To";
	protected String versionHeader = "Version";
	/** The default timeout in seconds. */
	protected int timeout = 60;
	private String fromName = "";
	private String toName = "";
	private String version = "";
	private String logFilename = "";
	private String logOptions = "";
	private String logDebug = "";
	private boolean useSsl = false;

	MessageComponent(MessageCodec codec, Object onErrorListener) {
		super(onErrorListener, null);
		this.codec = codec;
	}

	/** "Name" answers a property, "Name=value" sets it and answers "". */
	public String config(String configuration) throws ComponentException {
		PropertyRequest request = new PropertyRequest(configuration);
		String answer;
		try {
			answer = getOrSetProperty(request);
		} catch (IllegalArgumentException e) {
			throw new ComponentException("Invalid value for " + request.getName() + ": " + request.getStringValue());
		}
		if (answer == null)
			throw new ComponentException("Unknown property: " + request.getName());
		return answer;
	}

	/** Answers or sets the log properties; null for a name it does not hold. */
	protected String getOrSetProperty(PropertyRequest property) {
		if (property.hasName("LogOptions")) {
			if (property.isQuery())
				return logOptions;
			logOptions = property.getStringValue();
		} else if (property.hasName("LogDebug")) {
			if (property.isQuery())
				return logDebug;
			logDebug = property.getStringValue();
		} else {
			return null;
		}
		return "";
	}

	protected void configureHeaders() {
		headers.clear();
		headers.put(fromHeader, fromName);
		headers.put(toHeader, toName);
		headers.put(versionHeader, version);
	}

	/** The header block of the next message. */
	public String getHeaders() {
		configureHeaders();
		return codec.encode(headers);
	}

	public void reset() {
		fromName = "";
		toName = "";
		version = "";
		logFilename = "";
		logOptions = "";
		logDebug = "";
		useSsl = false;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getLogFilename() {
		return logFilename;
	}

	public void setLogFilename(String logFilename) {
		this.logFilename = logFilename;
	}

	public boolean isUseSsl() {
		return useSsl;
	}

	public void setUseSsl(boolean useSsl) throws ComponentException {
		this.useSsl = useSsl;
	}
}
