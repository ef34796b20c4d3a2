/*
 * Holds one column = value pair, with the column built unqualified from a bare name. getModifiers
 * and setModifiers expose and replace both parts as a two-item list, column first, so a rewrite
 * can swap either part.
 */
package MelnoLin;

/** A column, or a procedure input, and the value a statement gives it: column = value. */
public class ColumnAssignment extends Node implements FilterSettingNode {
	private Column column;
	private Expression value;

	public ColumnAssignment(String column, Expression value) {
		this.column = new Column(null, column);
		this.value = value;
	}

	public String getColumn() {
		return column.getColumnName();
	}

	@Override
	public Column getSetting() {
		return column;
	}

	@Override
	public Expression getValue() {
		return value;
	}

	public void setValue(Expression value) {
		this.value = value;
	}

	@Override
	public ModifierList getModifiers() {
		return listOf(column, value);
	}

	@Override
	public void setModifiers(ModifierList modifiers) {
		// The list must keep the order of getModifiers, a Column at index 0 and an Expression at
		// index 1, or these casts fail.
		column = (Column) modifiers.get(0);
		value = (Expression) modifiers.get(1);
	}

	@Override
	public String toSql() {
		return column.toSql() + " = " + value.toSql();
	}
}
