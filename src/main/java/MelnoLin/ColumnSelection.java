package MelnoLin;

import java.util.List;

/** The fields of a table that a request maps (by index: name, attributes, kind); FieldSelection is another name. */
public class ColumnSelection {
	private final ViewDefinition table;

	public ColumnSelection(ViewDefinition table) {
		this.table = table;
	}

	public int getCount() {
		return table.getFields().size();
	}

	public String getName(int index) {
		return table.getFields().get(index).getName();
	}

	public String getAttribute(int index, String name) {
		return table.getFields().get(index).getAttribute(name);
	}

	/** ViewDefinition.INPUT, OUTPUT or COLUMN. */
	public int getKind(int index) {
		return table.getKind(index);
	}

	public List<FieldDefinition> getFields() {
		return table.getFields();
	}

	/** The field of that name (any case), null when there is none. */
	public FieldDefinition getField(String name) {
		for (FieldDefinition f : table.getFields())
			if (f.getName().equalsIgnoreCase(name))
				return f;
		return null;
	}
}
