package MelnoLin;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Writes a JSON document by paths: "/json/a/b[0]/c" sets member c of the first element of the
 * array b of member a of the top object ("/json" is the document). UrlBuilder is another name.
 */
public class JsonBuilder {
	public static final int STRING = 0, NUMBER = 1, BOOLEAN = 2, AGGREGATE = 3;

	private final JSONObject root = new JSONObject();
	private boolean formatted = true;
	private boolean autoCreate = true;

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public void set(String path, String value, int kind) {
		add(path, value, kind);
	}

	/** Sets the value at the path, as a JSON value of the kind (STRING, NUMBER, BOOLEAN, AGGREGATE: JSON text). */
	public void add(String path, String value, int kind) {
		String p = path.startsWith("/json") ? path.substring(5) : path;
		Object node = root;
		String[] steps = p.replaceAll("^/+|/+$", "").split("/");
		for (int i = 0; i < steps.length; i++) {
			String name = steps[i];
			int index = -1;
			int b = name.indexOf('[');
			if (b >= 0) {
				index = Integer.parseInt(name.substring(b + 1, name.indexOf(']', b)));
				name = name.substring(0, b);
			}
			boolean last = i == steps.length - 1;
			if (index < 0) {
				JSONObject o = (JSONObject) node;
				if (last)
					o.put(name, value(value, kind));
				else
					node = o.has(name) ? o.get(name) : put(o, name, new JSONObject());
			} else {
				// Row[n] under an array's element is that element, an array itself: data[0]/Row[0] writes [["v"]].
				JSONArray a = node instanceof JSONArray ? (JSONArray) node
						: ((JSONObject) node).has(name) ? ((JSONObject) node).getJSONArray(name) : (JSONArray) put((JSONObject) node, name, new JSONArray());
				if (last)
					a.put(index, value(value, kind));
				else
					node = index < a.length() && !a.isNull(index) ? a.get(index) : put(a, index, steps[i + 1].startsWith("Row["));
			}
		}
	}

	/** With false, a path whose parent objects and arrays are missing is an error (true by default). */
	public void setAutoCreate(boolean autoCreate) {
		this.autoCreate = autoCreate;
	}

	private Object put(JSONObject o, String name, Object child) {
		if (!autoCreate)
			throw new IllegalArgumentException("The JSON path has no " + name + ".");
		o.put(name, child);
		return child;
	}

	private Object put(JSONArray a, int index, boolean array) {
		if (!autoCreate)
			throw new IllegalArgumentException("The JSON path has no element " + index + ".");
		Object child = array ? new JSONArray() : new JSONObject();
		a.put(index, child);
		return child;
	}

	private static Object value(String value, int kind) {
		if (value == null)
			return JSONObject.NULL;
		if (kind == NUMBER)
			return new java.math.BigDecimal(value.trim());
		if (kind == BOOLEAN)
			return Boolean.valueOf(value.trim());
		if (kind == AGGREGATE)
			return new org.json.JSONTokener(value).nextValue();
		return value;
	}

	@Override
	public String toString() {
		return formatted ? root.toString(2) : root.toString();
	}
}
