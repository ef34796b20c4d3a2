package MelnoLin;

import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * An item of a running script that holds values by name (any case): rsb:set attr="item.name"
 * writes one, attr="name" writes the script's own item. _log (ServiceLogger) is a kind of item.
 */
class ScriptObject implements ScriptNode {
	protected String name;
	private final Map<String, String> values = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	ScriptObject(String name) {
		this.name = name;
	}

	protected ScriptObject() {
	}

	public String getName() {
		return name;
	}

	/** The item that takes the values written under source: this one. */
	public ScriptNode getLogger(String source, boolean throwError) {
		return this;
	}

	@Override
	public String getValue(String annotation, boolean level) {
		return values.get(annotation);
	}

	@Override
	public void setValue(String annotation, String value) {
		values.put(annotation, value);
	}

	/** The names of the values the item holds. */
	public Vector getLevelNames(String source, boolean throwError) {
		return new Vector<String>(values.keySet());
	}
}
