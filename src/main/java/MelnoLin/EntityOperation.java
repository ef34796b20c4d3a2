package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The base of the entity write operations (AdsEntityUploader): the connection, the table of the
 * script's run and its columns, the statement's result table, and the request path of a statement
 * from the table's endpoints (SnapchatAdsApi.getEndpoints) for its operation.
 */
abstract class EntityOperation {
	protected ConnectionContext session;
	protected ViewDefinition table;
	protected String tableName;
	protected final Columns columns = new Columns();
	protected ResultTable resultTable;
	protected RequestCriteria requestInfo;

	public abstract void execute(ConnectionContext transaction, SqlStatement command, ExecutionContext procedureContext) throws ScriptException;

	/** The result table has every column of the table with allColumns, else its key columns. */
	protected void initialize(ConnectionContext transaction, SqlStatement command, ExecutionContext context, boolean allColumns) {
		session = transaction;
		table = context.getInfo();
		tableName = table.getName();
		List<String> names = new ArrayList<String>();
		for (ColumnMeta c : table.getColumns())
			if (allColumns || c.isKey())
				names.add(c.getName());
		resultTable = new ResultTable(names);
	}

	protected void buildRequest(SqlStatement command) throws ScriptException {
		requestInfo = new RequestCriteria(new Hashtable<String, Criteria>(), buildPath(table, command), null);
	}

	/**
	 * The path of the statement's request on the table, from its endpoints for the statement's
	 * operation filled with the values an INSERT gives, else with those of its WHERE.
	 */
	static String buildPath(ViewDefinition table, SqlStatement command) throws ScriptException {
		List<QueryParam> params = new ArrayList<QueryParam>();
		for (ColumnMeta c : table.getColumns()) {
			String value = RequestUtil.getOption((QueryElement) command.getQuery(), c.getName());
			if (command.getType() == StatementType.INSERT)
				for (ColumnAssignment a : ((DataStatement) command.getQuery()).getAssignments())
					if (a.getColumn().equalsIgnoreCase(c.getName())) {
						SqlValueWriter text = new SqlValueWriter();
						SqlHelper.writeValue(a.getValue(), text);
						value = text.getText();
					}
			if (value != null)
				params.add(new QueryParam(c.getName(), value));
		}
		try {
			return ConfigUtils.buildPath(params, SnapchatAdsApi.getPathParams(table.getName(), OperationType.of(command.getType())));
		} catch (QueryException e) {
			throw ExceptionUtil.wrap(e);
		}
	}

	/** The table's columns by name; an unknown name is an error. */
	class Columns {
		ColumnMeta getColumn(String name) throws ScriptException {
			try {
				return table.getColumn(name);
			} catch (QueryException e) {
				throw ExceptionUtil.wrap(e);
			}
		}
	}
}
