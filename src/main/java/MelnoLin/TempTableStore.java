package MelnoLin;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The session's store of #TEMP tables, a source of the engine: INSERT INTO Name#TEMP ... VALUES
 * adds a row (new columns as they come), a SELECT reads it. query runs a SELECT for a bulk write;
 * the writer keeps a bulk write's result rows in LastResult#TEMP.
 */
public class TempTableStore implements TableSource {
	static final String RESULTS = "LastResult#TEMP";

	private final ProviderConnection connection;
	private final Map<String, ResultTable> tables = new TreeMap<String, ResultTable>(String.CASE_INSENSITIVE_ORDER);

	TempTableStore(ProviderConnection connection) {
		this.connection = connection;
	}

	static boolean isTemp(String table) {
		return table.toUpperCase().endsWith("#TEMP");
	}

	/** Adds the row of an INSERT ... VALUES; the row added. */
	public synchronized ResultTable insert(DataStatement insert, EvaluationContext context) throws Exception {
		ResultRow row = new ResultRow();
		for (ColumnAssignment a : insert.getAssignments())
			row.add(a.getColumn(), a.getValue().evaluate(context));
		ResultTable table = tables.computeIfAbsent(insert.getTableName(), k -> new ResultTable(new ArrayList<String>()));
		for (String name : row.getColumnNames())
			if (table.getColumnNames().stream().noneMatch(name::equalsIgnoreCase))
				table.getColumnNames().add(name);
		table.getRows().add(row);
		ResultTable added = new ResultTable(row.getColumnNames());
		added.getRows().add(row);
		return added;
	}

	@Override
	public synchronized ColumnMeta[] getTableColumns(String catalog, String schema, String table) {
		ResultTable t = tables.get(table);
		if (t == null)
			return null;
		ColumnMeta[] columns = new ColumnMeta[t.getColumnNames().size()];
		for (int i = 0; i < columns.length; i++)
			columns[i] = new ColumnMeta(t.getColumnNames().get(i), Types.VARCHAR);
		return columns;
	}

	@Override
	public synchronized List<ResultRow> readRows(String table, SelectStatement select, EvaluationContext context) {
		ResultTable t = tables.get(table);
		List<ResultRow> rows = new ArrayList<ResultRow>();
		for (ResultRow stored : t.getRows()) {
			ResultRow row = new ResultRow();
			for (String c : t.getColumnNames())
				row.add(c, stored.get(c));
			rows.add(row);
		}
		return rows;
	}

	/** Runs a SELECT through the connection; a reader of its rows. */
	public ResultReader query(String sql) throws ProviderException {
		return new ResultReader(connection.execute(sql));
	}

	/** A writer of result rows (Id) into LastResult#TEMP, emptied first. */
	public synchronized BatchWriter getWriter() {
		ResultTable results = new ResultTable(new ArrayList<String>(List.of("Id")));
		tables.put(RESULTS, results);
		return new BatchWriter(results);
	}
}
