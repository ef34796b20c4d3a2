package MelnoLin;

/** A name=value parameter of a request URL. */
public class QueryParam {
	private final String name;
	private final String value;

	public QueryParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
