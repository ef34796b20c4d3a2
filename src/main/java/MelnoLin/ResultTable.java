package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** The result of a statement: its column names and its rows. */
public class ResultTable {
	private final List<String> columnNames;
	private final List<ResultRow> rows = new ArrayList<ResultRow>();

	public ResultTable(List<String> columnNames) {
		this.columnNames = columnNames;
	}

	public List<String> getColumnNames() {
		return columnNames;
	}

	public List<ResultRow> getRows() {
		return rows;
	}

	/** The value at row r, column c (both from 0). */
	public Object getValue(int r, int c) {
		return rows.get(r).get(c);
	}
}
