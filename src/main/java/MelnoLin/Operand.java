package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** One side of a comparison as a request reads it: a column of the table, or a value or list of values. */
public class Operand {
	ColumnMeta column;
	String text;
	private ConfigUtils.ValueKind kind = ConfigUtils.ValueKind.SCALAR;
	private final List<Object> values = new ArrayList<Object>();

	public ColumnMeta getColumn() {
		return column;
	}

	public ConfigUtils.ValueKind getKind() {
		return kind;
	}

	public List<Object> getValues() {
		return values;
	}

	/** The column's name, or the value as text. */
	public String asString() {
		return text;
	}

	void setColumn(ColumnMeta column) {
		this.column = column;
		this.text = column.getName();
	}

	void setValue(Object value) {
		this.kind = ConfigUtils.ValueKind.SCALAR;
		this.text = ConfigUtils.toStringValue(value, null);
	}

	void setValues(List<?> list) {
		this.kind = ConfigUtils.ValueKind.LIST;
		for (Object v : list)
			values.add(ConfigUtils.toStringValue(v, null));
		this.text = String.join(",", (List) values);
	}
}
