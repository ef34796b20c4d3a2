package MelnoLin;

import org.json.JSONParserConfiguration;
import org.json.JSONTokener;

/**
 * A parsed JSON value with a position that paths move: "$.a[0].b" or "/json/a/[1]/b". Indexes
 * count from 0, or from 1 when it is not zero-based (set by the caller for xpath-style paths).
 * JsonTree, TextWriter and TextAppender are its other names.
 */
public class JsonPathNode {
	protected Object root;
	protected Object current;
	private boolean zeroBased = true;
	private boolean lenient = true;

	public void setZeroBased(boolean zeroBased) {
		this.zeroBased = zeroBased;
	}

	/** Lenient parsing takes what JavaScript would (single quotes, bare names); strict only JSON. */
	public void setLenient(boolean lenient) {
		this.lenient = lenient;
	}

	/** Parses the text and puts the position on its top value. */
	public void load(String json) throws ConnectorException {
		try {
			JSONTokener tokener = new JSONTokener(json, new JSONParserConfiguration().withStrictMode(!lenient));
			root = tokener.nextValue();
			current = root;
		} catch (RuntimeException e) {
			throw new ConnectorException("The JSON text is not valid: " + ErrorMessages.describe(e), e);
		}
	}

	/** The value at the path, or null when the path leads nowhere. */
	public JsonNode find(String path) {
		Object v = resolve(path);
		return v == null ? null : new JsonNode(v);
	}

	public boolean exists(String path) {
		return resolve(path) != null;
	}

	public boolean hasPath(String path) {
		return exists(path);
	}

	/** Moves the position to the value at the path; a path that leads nowhere is an error. */
	public void select(String path) throws ConnectorException {
		Object v = resolve(path);
		if (v == null)
			throw new ConnectorException("The JSON path " + path + " was not found.");
		current = v;
	}

	public void moveTo(String path) throws ConnectorException {
		select(path);
	}

	/** The count of elements or members at the position. */
	public int size() {
		return new JsonNode(current).getChildCount();
	}

	public int getCount() {
		return size();
	}

	/** The text of the value at the position. */
	public String getText() {
		return new JsonNode(current).getText();
	}

	private Object resolve(String path) {
		if (root == null)
			return null;
		String p = path;
		if (p.startsWith("$"))
			p = p.substring(1);
		else if (p.startsWith("/json"))
			p = p.substring(5);
		Object node = root;
		int i = 0;
		while (i < p.length() && node != null) {
			char c = p.charAt(i);
			if (c == '.' || c == '/') {
				i++;
			} else if (c == '[') {
				int end = p.indexOf(']', i);
				if (end < 0)
					return null;
				int index;
				try {
					index = Integer.parseInt(p.substring(i + 1, end).trim());
				} catch (NumberFormatException e) {
					return null;
				}
				index = zeroBased ? index : index - 1;
				node = index < 0 ? null : JsonNode.child(node, null, index);
				i = end + 1;
			} else {
				int end = i;
				while (end < p.length() && ".[/".indexOf(p.charAt(end)) < 0)
					end++;
				node = JsonNode.child(node, p.substring(i, end), -1);
				i = end;
			}
		}
		return node;
	}
}
