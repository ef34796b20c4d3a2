package MelnoLin;

import java.util.List;

/**
 * Checks a column of a statement against the table that the statement reads: an unknown column,
 * or a qualifier that is neither the table nor its alias, is added to the error list. A name of
 * an engine variable (TOMORROW) is no column and passes, and so does any column of a table with a
 * column "*" (an input of any name, as Sys_Data has).
 */
public class FieldValidator extends ValidatorBase {
	public FieldValidator(ValidatorBase parent, List<Exception> errors) {
		super(parent, errors);
	}

	public void validate(FieldNode field, ValidationContext context, VisitParameter param) {
		Column column = (Column) field;
		QueryStatement current = param.getCurrent();
		String table = current instanceof SelectStatement ? ((SelectStatement) current).getTableName()
				: current instanceof DataStatement && current.getType() != StatementType.EXECUTE ? ((DataStatement) current).getTableName() : null;
		if (table == null)
			return;
		ColumnMeta[] columns;
		try {
			columns = context.getMetadata().getTableColumns(null, null, table);
		} catch (Exception e) {
			errors.add(e);
			return;
		}
		if (columns == null)
			return;
		String q = column.getQualifier();
		String alias = current instanceof SelectStatement ? ((SelectStatement) current).getTableAlias() : null;
		if (q != null && !q.equalsIgnoreCase(table) && !q.equalsIgnoreCase(alias)) {
			errors.add(new ConnectorException("The column " + column.toSql() + " names a table that the statement does not read."));
			return;
		}
		for (ColumnMeta m : columns)
			if (m.getName().equalsIgnoreCase(column.getColumnName()) || m.getName().equals("*"))
				return;
		if (q == null && context.getConnection().getVariable(column.getColumnName()) != null)
			return;
		errors.add(new ConnectorException("The column " + column.getColumnName() + " does not exist in the table " + table + "."));
	}
}
