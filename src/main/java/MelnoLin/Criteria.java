package MelnoLin;

/** A value the WHERE gives a column (column op value), as the request sends it. */
public class Criteria {
	private final String name;
	private final String value;
	private final Operator operator;
	private final ColumnMeta column;

	public Criteria(String name, Object value, Operator operator, ColumnMeta column) {
		this.name = name;
		this.value = value == null ? null : ConfigUtils.toStringValue(value, null);
		this.operator = operator;
		this.column = column;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public Operator getOperator() {
		return operator;
	}

	public ColumnMeta getColumn() {
		return column;
	}
}
