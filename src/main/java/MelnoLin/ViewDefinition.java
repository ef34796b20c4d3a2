package MelnoLin;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A table or procedure as the rsb:info of its script gives it: its attributes (title, desc,
 * other:*) and its fields, the columns (attr, kind 3), the inputs (kind 1) and outputs (kind 2).
 */
public class ViewDefinition implements ProviderMetaData {
	public static final int INPUT = 1, OUTPUT = 2, COLUMN = 3;

	private final Map<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	private final List<FieldDefinition> fields = new ArrayList<FieldDefinition>();
	private final List<Integer> kinds = new ArrayList<Integer>();

	/** Reads the rsb:info element of a script. */
	public ViewDefinition(Element info) {
		attributes.putAll(attributesOf(info));
		for (Node n = info.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			String tag = n.getNodeName();
			int kind = tag.equals("attr") ? COLUMN : tag.equals("input") ? INPUT : tag.equals("output") ? OUTPUT : 0;
			if (kind == 0)
				continue;
			Map<String, String> a = attributesOf((Element) n);
			fields.add(new FieldDefinition(a.get("name"), sqlType(a.get("xs:type")), a));
			kinds.add(kind);
		}
	}

	private static Map<String, String> attributesOf(Element e) {
		Map<String, String> map = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		NamedNodeMap list = e.getAttributes();
		for (int i = 0; i < list.getLength(); i++)
			map.put(list.item(i).getNodeName(), list.item(i).getNodeValue());
		return map;
	}

	/** The SQL type (java.sql.Types) of an xs:type; text when none is given. */
	static int sqlType(String xsType) {
		String t = xsType == null ? "string" : xsType.toLowerCase();
		switch (t) {
		case "int": case "integer": case "short": return Types.INTEGER;
		case "long": return Types.BIGINT;
		case "decimal": return Types.DECIMAL;
		case "double": case "float": return Types.DOUBLE;
		case "bool": case "boolean": return Types.BOOLEAN;
		case "datetime": return Types.TIMESTAMP;
		case "date": return Types.DATE;
		default: return Types.VARCHAR;
		}
	}

	/** The title of the table. */
	public String getName() {
		return attributes.get("title");
	}

	public String getTableName() {
		return getName();
	}

	/** An attribute of the rsb:info (in any case), null when not set. */
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public String getProperty(String name) {
		return getAttribute(name);
	}

	public List<FieldDefinition> getFields() {
		return fields;
	}

	public int getKind(int index) {
		return kinds.get(index);
	}

	/** Adds a field of the kind (COLUMN, INPUT, OUTPUT) that the script does not declare. */
	public void addField(FieldDefinition field, int kind) {
		fields.add(field);
		kinds.add(kind);
	}

	/** The columns a statement may name: the attr fields and the inputs (an input "*" takes any name). */
	public List<ColumnMeta> getColumns() {
		List<ColumnMeta> columns = new ArrayList<ColumnMeta>();
		for (int i = 0; i < fields.size(); i++)
			if (kinds.get(i) == COLUMN || kinds.get(i) == INPUT)
				columns.add(fields.get(i));
		return columns;
	}

	/** The column of that name (any case); an unknown name is an error. */
	public ColumnMeta getColumn(String name) throws QueryException {
		ColumnMeta c = ConfigUtils.findColumn(name, this);
		if (c == null)
			throw new QueryException("The column " + name + " does not exist in the table " + getName() + ".");
		return c;
	}
}
