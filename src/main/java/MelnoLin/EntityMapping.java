package MelnoLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Maps a JSON answer onto rows. The repeat paths mark the elements that are rows ("/json/a/b", *
 * for any member, an array stands for each of its elements); the field map gives, for a path
 * under a repeat path, the field it fills. A row is made at each repeat element that holds no
 * deeper one, with the fields of the repeat elements around it. A named path gives the member
 * name its * matched as the value of a field. The row handler gets each row; emitted rows go to
 * the page provider.
 */
public class EntityMapping {
	private final PageProvider output;
	private List<String> paths = new ArrayList<String>();
	private final Map<String, List<String[]>> fieldsByPath = new LinkedHashMap<String, List<String[]>>();
	private final List<String> fieldNames = new ArrayList<String>();
	private Hashtable namedPaths = new Hashtable();
	private RowHandler rowHandler;
	private String nextLink;
	private int rowCount;

	public EntityMapping(PageProvider output) {
		this.output = output;
	}

	public void setPaths(ArrayList paths) {
		this.paths = new ArrayList<String>(paths);
	}

	/** Sets the field map (path to field name); each path belongs to the longest repeat path it is under. */
	public void setFieldMap(Hashtable fieldMap) {
		fieldsByPath.clear();
		fieldNames.clear();
		for (Object k : fieldMap.keySet()) {
			String key = (String) k;
			String owner = null;
			for (String p : paths)
				if (key.startsWith(p + "/") && (owner == null || p.length() > owner.length()))
					owner = p;
			String name = (String) fieldMap.get(k);
			if (!fieldNames.contains(name))
				fieldNames.add(name);
			if (owner != null)
				fieldsByPath.computeIfAbsent(owner, x -> new ArrayList<String[]>()).add(new String[] { key.substring(owner.length() + 1), name });
		}
	}

	public void setNamedPaths(Hashtable namedPaths) {
		this.namedPaths = namedPaths;
	}

	public void setRowHandler(RowHandler rowHandler) {
		this.rowHandler = rowHandler;
	}

	/** Reads the rows of an answer; the count of rows read. */
	public int map(Object json) throws ConnectorException {
		nextLink = null;
		rowCount = 0;
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (String name : fieldNames)
			values.put(name, null);
		walk(json, "/json", values);
		return rowCount;
	}

	/** The link of the next page (the rows@next field) the last answer gave, null when none. */
	public String getNextLink() {
		return nextLink;
	}

	private boolean walk(Object node, String path, Map<String, String> inherited) throws ConnectorException {
		if (node instanceof JSONArray) {
			boolean any = false;
			for (Object item : (JSONArray) node)
				any |= walk(item, path, inherited);
			return any;
		}
		if (!(node instanceof JSONObject))
			return false;
		Map<String, String> values = inherited;
		String repeat = null;
		for (String p : paths)
			if (JsonRequest.matches(p, path))
				repeat = p;
		for (Object k : namedPaths.keySet())
			if (JsonRequest.matches((String) k, path)) {
				values = new LinkedHashMap<String, String>(values);
				values.put((String) namedPaths.get(k), path.substring(path.lastIndexOf('/') + 1));
			}
		if (repeat != null) {
			values = new LinkedHashMap<String, String>(values);
			fill(values, node, repeat);
		}
		boolean emitted = false;
		JSONObject o = (JSONObject) node;
		// a repeat element that is one object with none under it (reference_audience beside the
		// categories) gives its fields to the rows beside it, and is a row itself only without them
		List<String> leaves = new ArrayList<String>();
		Map<String, String> shared = values;
		for (String key : o.keySet()) {
			String leaf = o.get(key) instanceof JSONObject ? leafRepeat(path + "/" + key) : null;
			if (leaf != null) {
				leaves.add(key);
				shared = shared == values ? new LinkedHashMap<String, String>(values) : shared;
				fill(shared, o.get(key), leaf);
			}
		}
		for (String key : o.keySet())
			if (!leaves.contains(key))
				emitted |= walk(o.get(key), path + "/" + key, shared);
		for (String key : leaves)
			if (!emitted)
				emitted |= walk(o.get(key), path + "/" + key, values);
		if (repeat != null && !emitted) {
			RowData row = new RowData();
			for (Map.Entry<String, String> e : values.entrySet())
				if (!e.getKey().equals("rows@next"))
					row.set(e.getKey(), e.getValue());
			rowCount++;
			rowHandler.processRow(new RowEvent(this, row));
			return true;
		}
		return emitted;
	}

	/** Sets the fields of the repeat path from the element (absent ones null); notes the next page's link. */
	private void fill(Map<String, String> values, Object node, String repeat) {
		for (String[] f : fieldsByPath.getOrDefault(repeat, new ArrayList<String[]>())) {
			String v = valueAt(node, f[0]);
			if (v != null || !values.containsKey(f[1]) || values.get(f[1]) == null)
				values.put(f[1], v);
			if (f[1].equals("rows@next") && v != null)
				nextLink = v;
		}
	}

	/** The repeat path of the path when no repeat path lies under it, else null. */
	private String leafRepeat(String path) {
		String repeat = null;
		int depth = path.split("/").length;
		for (String p : paths) {
			String[] steps = p.split("/");
			if (JsonRequest.matches(p, path))
				repeat = p;
			else if (steps.length > depth && JsonRequest.matches(String.join("/", Arrays.copyOf(steps, depth)), path))
				return null;
		}
		return repeat;
	}

	/** The text at the relative path under the node (objects only), null when there is none. */
	private static String valueAt(Object node, String relative) {
		Object v = node;
		for (String step : relative.split("/")) {
			v = JsonNode.child(v, step, -1);
			if (v == null)
				return null;
		}
		return new JsonNode(v).getText();
	}

	void emit(RowData row) throws ConnectorException {
		output.add(row);
	}
}
