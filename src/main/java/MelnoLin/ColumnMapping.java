package MelnoLin;

/**
 * Which column of a bulk write's source rows fills which column of its table: the source query's
 * columns in order, and the columns the INSERT ... SELECT names in the same order.
 */
class ColumnMapping {
	final String[] sourceColumns;
	final ColumnMeta[] targetColumns;

	ColumnMapping(ResultReader source, SqlStatement command, ConnectionContext session) throws ScriptException {
		DataStatement statement = (DataStatement) command.getQuery();
		sourceColumns = source.getColumnNames();
		targetColumns = new ColumnMeta[sourceColumns.length];
		try {
			ViewDefinition table = ScriptTableSource.getView(statement.getTableName(), session);
			for (int i = 0; i < sourceColumns.length; i++)
				targetColumns[i] = table.getColumn(i < statement.getColumns().size() ? statement.getColumns().get(i) : sourceColumns[i]);
		} catch (ProviderException e) {
			throw ExceptionUtil.wrap(e);
		}
	}
}
