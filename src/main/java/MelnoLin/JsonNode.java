package MelnoLin;

import java.util.Map;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One value of a parsed JSON document: an object, an array or a scalar. As a node of a tree that
 * JsonParser reads, it also has its member name ("" for an array element), path and children.
 */
public class JsonNode {
	private final Object value;
	public String name;
	public String path;
	public Vector<JsonNode> children = new Vector<JsonNode>();

	public JsonNode(Object value) {
		this.value = value;
	}

	/** An object node of a tree. */
	public JsonNode(String name, String path) {
		this(name, path, new JSONObject());
	}

	JsonNode(String name, String path, Object value) {
		this(value);
		this.name = name;
		this.path = path;
	}

	public Object getValue() {
		return value;
	}

	/** The elements of an array or the members of an object; a scalar has none. */
	public int getChildCount() {
		if (value instanceof JSONArray)
			return ((JSONArray) value).length();
		if (value instanceof JSONObject)
			return ((JSONObject) value).length();
		return 0;
	}

	/** The text of a scalar, the JSON text of an object or array, null for a JSON null. */
	public String getText() {
		if (value == null || JSONObject.NULL.equals(value))
			return null;
		return value.toString();
	}

	/**
	 * The member or element that one step of a path names, or null when there is none. A step is
	 * a member name or an index; index is -1 for a name.
	 */
	static Object child(Object parent, String name, int index) {
		if (index >= 0)
			return parent instanceof JSONArray && index < ((JSONArray) parent).length() ? ((JSONArray) parent).get(index) : null;
		if (parent instanceof JSONObject) {
			JSONObject o = (JSONObject) parent;
			if (o.has(name))
				return o.get(name);
			for (Map.Entry<String, Object> e : o.toMap().entrySet())
				if (e.getKey().equalsIgnoreCase(name))
					return o.get(e.getKey());
		}
		return null;
	}
}
