package MelnoLin;

/** Reads the rows of a result one by one, values by column index (findColumn). */
class ResultReader {
	private final ResultTable table;
	private int row = -1;

	ResultReader(ResultTable table) {
		this.table = table;
	}

	public String[] getColumnNames() {
		return table.getColumnNames().toArray(new String[0]);
	}

	/** Moves to the next row; false after the last. */
	public boolean next() {
		return ++row < table.getRows().size();
	}

	/** The index of the column (any case), -1 when there is none. */
	public int findColumn(String name) {
		for (int i = 0; i < table.getColumnNames().size(); i++)
			if (table.getColumnNames().get(i).equalsIgnoreCase(name))
				return i;
		return -1;
	}

	public boolean hasValue(int column) {
		return column >= 0 && table.getValue(row, column) != null;
	}

	public String getString(int column) {
		return ConfigUtils.toStringValue(table.getValue(row, column), null);
	}
}
