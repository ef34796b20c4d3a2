package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** A row of a result or of a table read: its values by column name (any case), in column order. */
public class ResultRow {
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public void add(String column, Object value) {
		names.add(column);
		values.add(value);
	}

	public int size() {
		return values.size();
	}

	public List<String> getColumnNames() {
		return names;
	}

	public List<Object> getValues() {
		return values;
	}

	public Object get(int index) {
		return values.get(index);
	}

	public boolean hasColumn(String column) {
		return indexOf(column) >= 0;
	}

	/** The value of the column, null when the row has no such column. */
	public Object get(String column) {
		int i = indexOf(column);
		return i < 0 ? null : values.get(i);
	}

	/** The value of the column as text, null when absent. */
	public String getValue(String column) {
		return ConfigUtils.toStringValue(get(column), null);
	}

	private int indexOf(String column) {
		for (int i = 0; i < names.size(); i++)
			if (names.get(i).equalsIgnoreCase(column))
				return i;
		return -1;
	}
}
