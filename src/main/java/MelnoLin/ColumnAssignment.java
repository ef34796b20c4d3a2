package MelnoLin;

/** A column, or a procedure input, and the value a statement gives it. */
public class ColumnAssignment {
	private final String column;
	private Expression value;

	public ColumnAssignment(String column, Expression value) {
		this.column = column;
		this.value = value;
	}

	public String getColumn() {
		return column;
	}

	public Expression getValue() {
		return value;
	}

	public void setValue(Expression value) {
		this.value = value;
	}
}
