package MelnoLin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads rows from a JSON answer (another name of JsonTree, for that job): each object at an added
 * path is a row of its members; nested objects flatten to "a.b" columns and arrays to "a.0"
 * when asked, else they stay JSON text; JSON nulls are left out unless asked.
 */
class JsonResultParser extends JsonTree {
	private final List<String[]> paths = new ArrayList<String[]>();
	private final List<ResultRow> rows = new ArrayList<ResultRow>();
	private boolean flattenObjects, flattenArrays, includeNulls;
	private char separator = '.';

	JsonResultParser(Object owner) {
		super(owner, owner);
	}

	public void setFlattenObjects(boolean flattenObjects) {
		this.flattenObjects = flattenObjects;
	}

	public void setFlattenArrays(boolean flattenArrays) {
		this.flattenArrays = flattenArrays;
	}

	public void setIncludeNulls(boolean includeNulls) {
		this.includeNulls = includeNulls;
	}

	public void setSeparator(char separator) {
		this.separator = separator;
	}

	/** A path ("/json/a/b", arrays looked through) whose objects are rows; a name prefixes their columns. */
	public void addPath(String name, String path, boolean repeat) {
		paths.add(new String[] { name == null ? "" : name, path });
	}

	public void parse(String json) throws ScriptException {
		try {
			load(json);
		} catch (ConnectorException e) {
			throw ExceptionUtil.wrap(e);
		}
		for (String[] p : paths)
			for (Object o : JsonRequest.select(root, p[1]))
				if (o instanceof JSONObject) {
					ResultRow row = new ResultRow();
					for (String key : ((JSONObject) o).keySet())
						add(row, p[0].isEmpty() ? key : p[0] + separator + key, ((JSONObject) o).get(key));
					rows.add(row);
				}
	}

	private void add(ResultRow row, String name, Object value) {
		if (value instanceof JSONObject && flattenObjects) {
			for (String key : ((JSONObject) value).keySet())
				add(row, name + separator + key, ((JSONObject) value).get(key));
		} else if (value instanceof JSONArray && flattenArrays) {
			for (int i = 0; i < ((JSONArray) value).length(); i++)
				add(row, name + separator + i, ((JSONArray) value).get(i));
		} else if (includeNulls || !JSONObject.NULL.equals(value)) {
			row.add(name, JSONObject.NULL.equals(value) ? null : value);
		}
	}

	public List<ResultRow> getRows() {
		return rows;
	}
}
