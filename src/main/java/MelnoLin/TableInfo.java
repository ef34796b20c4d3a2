package MelnoLin;

import java.util.Map;
import java.util.TreeMap;

/** A table of the schema catalog's rows: its type (TABLE or VIEW) and its attributes (title, desc, other:*). */
public class TableInfo {
	private final String type;
	private final Map<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	/** A row: the type, then names and values in turn. */
	TableInfo(String[] row) {
		type = row[0];
		for (int i = 1; i + 1 < row.length; i += 2)
			properties.put(row[i], row[i + 1]);
	}

	public String getType() {
		return type;
	}

	public String getProperty(String name) {
		return properties.get(name);
	}
}
