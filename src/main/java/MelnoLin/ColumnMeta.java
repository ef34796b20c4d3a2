package MelnoLin;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A column of a table: its name and its SQL type (java.sql.Types), and the attributes of its
 * definition in the table's script. FieldDefinition is another name.
 */
public class ColumnMeta {
	private final String name;
	private final int dataType;
	private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

	public ColumnMeta(String name, int dataType) {
		this.name = name;
		this.dataType = dataType;
	}

	public String getName() {
		return name;
	}

	public int getDataType() {
		return dataType;
	}

	public ColumnMeta(String name, int dataType, Map<String, String> attributes) {
		this(name, dataType);
		this.attributes.putAll(attributes);
	}

	/** An attribute of the definition (key, readonly, other:internalname ...) in any case, null when not set. */
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public String getProperty(String name) {
		return getAttribute(name);
	}

	public Set<String> getAttributeNames() {
		return attributes.keySet();
	}

	/** The URL parameter a value of the column goes out as: set only for a filterable column. */
	public String getQueryParameter() {
		if (!ConfigUtils.toBoolean(getAttribute("other:filterable"), false))
			return null;
		return ConfigUtils.coalesce(getAttribute("other:urlParameterName"), name.toLowerCase());
	}
}
