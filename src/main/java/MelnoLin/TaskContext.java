package MelnoLin;

import java.util.Hashtable;

/**
 * The values a retrieve keeps between its pages and lookups: the next page's link (rows@next),
 * the page provider, flags and cached ids. RetrieveState gives it.
 */
public class TaskContext {
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();

	public Object getObject(String key) {
		return values.get(key);
	}

	public String getString(String key) {
		Object v = values.get(key);
		return v == null ? null : v.toString();
	}

	/** Sets the value; null removes it. */
	public void put(String key, Object value) {
		if (value == null)
			values.remove(key);
		else
			values.put(key, value);
	}
}
