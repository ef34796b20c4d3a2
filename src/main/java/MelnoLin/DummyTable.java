/*
 * Answers for the DUMMY table: no columns and one empty row, so a SELECT without FROM evaluates
 * its items once.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/** The one-row table without columns that a SELECT without FROM reads. */
public class DummyTable implements TableSource {
	public static final String NAME = "DUMMY";

	@Override
	public ColumnMeta[] getTableColumns(String catalog, String schema, String table) {
		// DUMMY matches in any case; other names get null.
		return NAME.equalsIgnoreCase(table) ? new ColumnMeta[0] : null;
	}

	@Override
	public List<ResultRow> readRows(String table, SelectStatement select, EvaluationContext context) {
		List<ResultRow> rows = new ArrayList<ResultRow>();
		rows.add(new ResultRow());
		return rows;
	}
}
