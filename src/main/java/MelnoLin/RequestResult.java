package MelnoLin;

/**
 * What a queued request reports to its listener: the request's key and a value (its results, or a
 * progress value). TaskEvent is another name of this class.
 */
public class RequestResult {
	private final String key;
	private final Object value;

	public RequestResult(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}
}
