package MelnoLin;

import java.util.Hashtable;

/**
 * The values a retrieve keeps between its pages and lookups: the next page's link (rows@next),
 * the page provider. RetrieveState gives it. Its flags and cached ids (ConfigUtils.get and put)
 * live in the connection's context, which its retrieves share.
 */
public class TaskContext {
	private final Hashtable<String, Object> values = new Hashtable<String, Object>();
	private final TaskContext connectionContext;

	/** A context of its own: the connection's. */
	public TaskContext() {
		connectionContext = this;
	}

	public TaskContext(TaskContext connectionContext) {
		this.connectionContext = connectionContext;
	}

	public TaskContext getConnectionContext() {
		return connectionContext;
	}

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
