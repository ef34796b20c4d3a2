package MelnoLin;

/**
 * A retrieve of a table's rows from the API, one page a call: the table's definition and name,
 * the criteria of the built query, the retrieve's properties, the mapping of the answer onto rows,
 * the paging callbacks, the fields, the query and the connection that runs lookups. A procedure's
 * operation (SegmentUserUploader) is one too: execute instead of processRetrieve.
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

	/** The connection and the run of a procedure's operation (execute). */
	protected Query query;
	protected ResultBuilder procedure;

	/** Reads one page of the table's rows; a task that reads no rows has none. */
	public void processRetrieve(RequestContext context, ResultCursor cursor, RetrieveState state) throws ConnectorException {
		throw new ConnectorException(getClass().getSimpleName() + " reads no rows.");
	}

	/** Runs a procedure's operation: the connection, the rows of the run, its inputs and output row. */
	public void execute(Query q, ResultPage page, ResultBuilder builder) throws ProviderException {
		throw new ConnectorException(getClass().getSimpleName() + " is not a procedure.");
	}

	/** Readies a procedure's operation; unless append, the rows the run gave so far are dropped. */
	protected void initialize(Query q, ResultPage page, ResultBuilder builder, boolean append) {
		query = q;
		procedure = builder;
		if (!append)
			page.getOutput().clear();
	}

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
