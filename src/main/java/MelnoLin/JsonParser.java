package MelnoLin;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a JSON text into trees of JsonNodes (another name of JsonPathNode, for that job). */
public class JsonParser extends JsonPathNode {
	/**
	 * The members of the top value of the text, each a tree whose paths start at the top. A path
	 * below /json keeps only the members that hold an element named as its last step
	 * ("/json/campaign": the list of campaigns, not request_status). JSON nulls are left out
	 * unless includeNulls.
	 */
	public Vector<JsonNode> parse(String path, String name, String json, boolean includeNulls) throws ScriptException {
		try {
			load(json);
		} catch (ConnectorException e) {
			throw ExceptionUtil.wrap(e);
		}
		String element = path.length() > "/json".length() ? path.substring(path.lastIndexOf('/') + 1) : null;
		Vector<JsonNode> nodes = new Vector<JsonNode>();
		for (JsonNode member : node(name, "", root, includeNulls).children)
			if (element == null || holds(member, element))
				nodes.add(member);
		return nodes;
	}

	private static JsonNode node(String name, String path, Object value, boolean includeNulls) {
		JsonNode node = new JsonNode(name, path, value);
		if (value instanceof JSONObject) {
			JSONObject o = (JSONObject) value;
			for (String key : o.keySet())
				if (includeNulls || !o.isNull(key))
					node.children.add(node(key, path + "/" + key, o.get(key), includeNulls));
		} else if (value instanceof JSONArray) {
			JSONArray a = (JSONArray) value;
			for (int i = 0; i < a.length(); i++)
				node.children.add(node("", path + "/[" + i + "]", a.get(i), includeNulls));
		}
		return node;
	}

	private static boolean holds(JsonNode node, String element) {
		for (JsonNode child : node.children)
			if (element.equalsIgnoreCase(child.name) || holds(child, element))
				return true;
		return false;
	}
}
