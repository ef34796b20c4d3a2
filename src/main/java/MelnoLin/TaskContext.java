package MelnoLin;

import java.util.Hashtable;

/**
 * The values a retrieve keeps between its pages and lookups: the next page's link (rows@next),
 * the page provider, flags. RetrieveState gives it. A connection's holds the cached ids that its
 * retrieves share.
 */
public class TaskContext {
	private final Hashtable<String, Object> values;
	private final TaskContext retrieve;

	public TaskContext() {
		values = new Hashtable<String, Object>();
		retrieve = null;
	}

	/** The values of a retrieve over those of its connection: read from the retrieve's first, written to the connection's. */
	public TaskContext(TaskContext retrieve, TaskContext connection) {
		values = connection.values;
		this.retrieve = retrieve;
	}

	public Object getObject(String key) {
		Object v = retrieve == null ? null : retrieve.getObject(key);
		return v != null ? v : values.get(key);
	}

	public String getString(String key) {
		Object v = getObject(key);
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
