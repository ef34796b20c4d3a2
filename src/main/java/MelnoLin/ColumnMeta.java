package MelnoLin;

/** A column of a table: its name and its SQL type (java.sql.Types). */
public class ColumnMeta {
	private final String name;
	private final int dataType;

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
}
