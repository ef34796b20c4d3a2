package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** A row read from a response: its values as text by field name (any case), in the order found. */
public class RowData {
	private final List<String> names = new ArrayList<String>();
	private final List<String> values = new ArrayList<String>();

	public List<String> getNames() {
		return names;
	}

	public List<String> getValues() {
		return values;
	}

	/** The value of the field, null when the row has none. */
	public String get(String name) {
		int i = indexOf(name);
		return i < 0 ? null : values.get(i);
	}

	/** Sets the value of the field, adding the field when the row has none. */
	public void set(String name, String value) {
		int i = indexOf(name);
		if (i < 0) {
			names.add(name);
			values.add(value);
		} else {
			values.set(i, value);
		}
	}

	private int indexOf(String name) {
		for (int i = 0; i < names.size(); i++)
			if (names.get(i).equalsIgnoreCase(name))
				return i;
		return -1;
	}
}
