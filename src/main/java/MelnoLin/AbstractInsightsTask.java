package MelnoLin;

/**
 * A retrieve of a table's rows from the API, one page a call: the table's definition and name,
 * the criteria of the built query, the retrieve's properties, the mapping of the answer onto rows,
 * the paging callbacks, the fields, the query and the connection that runs lookups.
 */
public abstract class AbstractInsightsTask {
	protected ViewDefinition schema;
	protected String reportType;
	protected RequestCriteria criteria;
	protected TaskContext context;
	protected EntityMapping sink;
	protected RequestCallbacks pageSize;
	protected ColumnSelection fieldRegistry;
	protected QueryContext settings;
	protected ProviderConnection queryExecutor;

	public abstract void processRetrieve(RequestContext context, ResultCursor cursor, RetrieveState state) throws ConnectorException;

	protected void initialize(RequestContext connection, ResultCursor cursor, RetrieveState state) {
		schema = cursor.getTable();
		reportType = schema.getName();
		criteria = cursor.getCriteria();
		// the retrieve's values over the connection's, where the lookups' ids are cached
		context = new TaskContext(state.getProperties(), cursor.getConnection().getContext());
		state.getProperties().put("pageprovider", cursor.getPageProvider());
		sink = new EntityMapping(cursor.getPageProvider());
		pageSize = state;
		fieldRegistry = cursor.getFields();
		settings = cursor;
		queryExecutor = cursor.getConnection();
	}

	protected void storeTimeZone(ResultCursor cursor, String timeZone) {
		cursor.setTimeZone(timeZone);
	}
}
