package MelnoLin;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

/** Merges trees of JsonNodes (JsonParser) and writes them back as JSON. */
class JsonNodes {
	/**
	 * Merges the source nodes into the target nodes of the same level (depth 0 for the top):
	 * members match by name, array elements by position; an object or array merges into its
	 * match, a value replaces it; a node without a match is added.
	 */
	static void merge(Vector<JsonNode> target, Vector<JsonNode> source, int depth) {
		for (int i = 0; i < source.size(); i++) {
			JsonNode s = source.get(i);
			JsonNode t = null;
			if (s.name.isEmpty())
				t = i < target.size() ? target.get(i) : null;
			else
				for (JsonNode n : target)
					if (s.name.equalsIgnoreCase(n.name))
						t = n;
			if (t == null)
				target.add(s);
			else if (isContainer(s) && isContainer(t))
				merge(t.children, s.children, depth + 1);
			else
				target.set(target.indexOf(t), s);
		}
	}

	private static boolean isContainer(JsonNode node) {
		return node.getValue() instanceof JSONObject || node.getValue() instanceof JSONArray;
	}

	/** The JSON text of an object with the nodes as its members. */
	static String toJson(Vector<JsonNode> nodes) {
		JsonNode top = new JsonNode("json", "");
		top.children = nodes;
		return value(top).toString();
	}

	private static Object value(JsonNode node) {
		if (node.getValue() instanceof JSONObject) {
			JSONObject o = new JSONObject();
			for (JsonNode child : node.children)
				o.put(child.name, value(child));
			return o;
		}
		if (node.getValue() instanceof JSONArray) {
			JSONArray a = new JSONArray();
			for (JsonNode child : node.children)
				a.put(value(child));
			return a;
		}
		return node.getValue();
	}
}
