package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/** What a built query asks: the values its criteria give by column, the request's URL, its JSON criteria. */
public class RequestCriteria {
	private final Hashtable<String, Criteria> values;
	private String requestPath;
	private final String namedCriteria;

	public RequestCriteria(Hashtable<String, Criteria> values, String requestPath, String namedCriteria) {
		this.values = values;
		this.requestPath = requestPath;
		this.namedCriteria = namedCriteria;
	}

	/** The value the criteria give the column (any case), null when none. */
	public String get(String column) {
		Criteria c = values.get(column.toLowerCase());
		return c == null ? null : c.getValue();
	}

	public List<String> getFieldNames() {
		List<String> names = new ArrayList<String>();
		for (Criteria c : values.values())
			names.add(c.getColumn() != null ? c.getColumn().getName() : c.getName());
		return names;
	}

	public String getRequestPath() {
		return requestPath;
	}

	public String getPath() {
		return requestPath;
	}

	public void setRequestPath(String requestPath) {
		this.requestPath = requestPath;
	}

	public String getNamedCriteria() {
		return namedCriteria;
	}
}
