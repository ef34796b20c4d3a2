package MelnoLin;

/** What the rules ask of a table. */
public final class TableUtils {
	private TableUtils() {
	}

	/** True for a table without a schema of columns (the dummy table of a SELECT without FROM). */
	public static boolean isVirtual(String tableName, ParseContext context) throws Exception {
		ColumnMeta[] columns = context.getMetadata().getTableColumns(null, null, tableName);
		return columns == null || columns.length == 0;
	}
}
