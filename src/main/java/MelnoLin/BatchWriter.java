package MelnoLin;

import java.util.Vector;

/** Writes rows of values, in the order of its table's columns, into a table of the store. */
class BatchWriter {
	private final ResultTable table;

	BatchWriter(ResultTable table) {
		this.table = table;
	}

	public void write(Vector<Object> values) {
		ResultRow row = new ResultRow();
		for (int i = 0; i < values.size(); i++)
			row.add(table.getColumnNames().get(i), values.get(i));
		synchronized (table) {
			table.getRows().add(row);
		}
	}
}
