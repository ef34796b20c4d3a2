/*
 * Turns an INSERT or UPDATE statement, or the rows of a source query expanded into many such
 * statements, into JSON request bodies and sends them in groups through a RequestQueue with POST
 * or PUT. Each group resets the JSON builder and entity index, then adds one indexed entry per
 * statement through addInsert or addUpdate and addValue. The group is enqueued as one
 * EntityRequest numbered by a running batch counter. The queue reports back through onSuccess and
 * onFailure, which store results in pendingResults and increment completedCount. execute polls
 * until that count reaches the batch count, then writes the stored results and rethrows any
 * recorded failure.
 */
package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

public class AdsEntityUploader extends EntityOperation implements RequestQueueListener{
	
	/**
	 * Position of the current statement within its group; addValue writes under
	 * basePath[entityIndex] and rebaseEntityPaths rewrites [0] to it, so it must be set before
	 * those calls.
	 */
	private int entityIndex = 0;
	/**
	 * JSON for the current group; replaced with a fresh unformatted builder at the start of each
	 * group.
	 */
	private JsonBuilder json;
	private String basePath;
	
	/**
	 * Chooses POST with addInsert or PUT with addUpdate, and whether readSourceCommands builds
	 * INSERT or UPDATE statements.
	 */
	private boolean isInsert;
	/**
	 * Resolved only while null, so the path from the first statement that needs it is kept for
	 * every later group.
	 */
	private String entityId;
	/**
	 * Body of the next enqueued request: for inserts the builder text after the last addInsert,
	 * for updates the payload from buildUpdatePayload.
	 */
	private String responseJson;
	/**
	 * Entities fetched by addUpdate for the current group; null until the first fetch, after which
	 * later entities are appended under its first node.
	 */
	private Vector<JsonNode> responseVectors;
	private ArrayList<String> fieldNames;
	
	/**
	 * Hashtable, whose methods are synchronized, holding results per response key; filled by
	 * onSuccess and read by storePendingResults once every batch has completed.
	 */
	private final Hashtable pendingResults = new Hashtable();
	/**
	 * Batches that reported success or failure; execute waits until it equals the number enqueued.
	 */
	private AtomicInteger completedCount = new AtomicInteger(0);
	/**
	 * Latest failure wrapped by onFailure; rethrown by execute only after results are stored.
	 */
	private ScriptException failure = null;
	
	@Override
	public void execute (ConnectionContext transaction, SqlStatement command, ExecutionContext procedureContext) throws ScriptException {
		initialize(transaction, command, procedureContext, false);
		basePath = RequestPaths.getBasePath(table);
		fieldNames = RequestPaths.getPathSegments(table);
		isInsert = (command.getType() == StatementType.INSERT);
		
		// Sets the request method
		String method = isInsert ? "POST" : "PUT";
		
		// Batching Logic
		int batchCount = 0;
		// The MaxThreads setting sets the queue's thread limit, falling back to 5.
		RequestQueue queue = new RequestQueue(this, Utils.toInt(transaction.getSetting("MaxThreads"), 5));
		
		try {
			boolean isBatchMode = SqlHelper.isBatch(command.getQuery());
			ArrayList<SqlStatement> oCommands = expandCommands(command,isBatchMode);
			// Statements per request, default 10. With 25 statements, groups start at j = 0, 10
			// and 20 and hold 10, 10 and 5 statements, giving batchCount 3.
			int requestsPerBatch = Utils.toInt(table.getAttribute("other:entityRequestLimit"), 10);
			int j = 0;
			
			// The do-while enqueues at least one request, even for an empty statement list.
			do{
				
				// Reset entity batch
				entityIndex= 0;
				json = new JsonBuilder();
				json.setFormatted(false);
				// Cleared so addUpdate starts a new merged tree for this group.
				responseVectors = null;
				
				// Add per entity data
				for(int i = j; i < (j+requestsPerBatch) && i < oCommands.size() ; i++) {
					if(isInsert) {
						addInsert(oCommands.get(i));
					}
					else {
						addUpdate(oCommands.get(i));
					}
					entityIndex++;
				}
				
				// Inserts already set responseJson in addInsert; updates need the fetched entities
				// merged with the new values.
				if(!isInsert) {
					responseJson = buildUpdatePayload();
				}
				
				// Set entity name, request method and dispatch 
				batchCount++;
				queue.enqueue(new EntityRequest(batchCount, resultTable, table, entityId, responseJson, method, fieldNames, isBatchMode, session));

				j = j + requestsPerBatch;
			}
			while(j < oCommands.size());
			
			// Wait until every dispatched batch has reported back
			do
			{
				Utils.waitOn(new Object(), 20);
			}
			while(completedCount.get() < batchCount);
			
			// update pending results
			storePendingResults(resultTable, isBatchMode);
			
			if (failure != null)
			{
				throw failure;
			}
	
		} 
		finally {
			// Runs on every exit, including the rethrown failure.
			queue.shutdown();
		}		
	}
	
	/**
	 * In batch mode returns one statement per source row; otherwise a one-element list holding the
	 * statement itself.
	 */
	private ArrayList<SqlStatement> expandCommands(SqlStatement command, boolean isEqualDML) throws ScriptException {
		
		ArrayList<SqlStatement> oCommands = new ArrayList<SqlStatement>();
		
		if (isEqualDML) {
			oCommands = readSourceCommands(command);
		} 
		else {
			oCommands.add(command);
		}
		
		return oCommands;
	}
	
	/**
	 * Parses the group's builder JSON under /json, merges it into responseVectors from index 0 and
	 * serializes the merged tree as the PUT body.
	 */
	private String buildUpdatePayload() throws ScriptException {
		JsonParser serializer = new JsonParser();
		Vector<JsonNode> serializedResult = serializer.parse("/json", "json", json.toString(), false);
		JsonNodes.merge(responseVectors, serializedResult, 0);
		String payload = JsonNodes.toJson(responseVectors);
		return payload;
	}
	
	/**
	 * Runs the statement's source query against the session store and turns each row into an
	 * INSERT or UPDATE on this table; an empty source query yields an empty list.
	 */
	private ArrayList<SqlStatement> readSourceCommands(SqlStatement command) throws ScriptException {
		
		// Read the rows of the source query
		ArrayList<SqlStatement> oParsedCommands = new ArrayList<SqlStatement>();
		String sql = ((DataStatement) command.getQuery()).getSourceQuery().toSql();
		ResultReader batch;
		
		try {
			batch = Utils.isEmpty(sql) ? null : session.getStore().query(SqlQueryText.parse(sql).getText());
		}
		catch(Exception ex) {
			throw ExceptionUtil.wrap(ex);
		}
		
		if(batch != null) {
			// Pairs source and target columns by index.
			ColumnMapping mapInfo = new ColumnMapping(batch, command, session);
			while(batch.next()) {
				ArrayList<ColumnMeta> columns = new ArrayList<ColumnMeta>();
				ArrayList<String> dataValues = new ArrayList<String>();
				
				for(int i = 0; i < mapInfo.sourceColumns.length; i++) {
					// Columns without a value are left out, so each statement lists only the
					// columns present and the two lists stay the same length.
					if(batch.hasValue(batch.findColumn(mapInfo.sourceColumns[i]))) {
						String val = batch.getString(batch.findColumn(mapInfo.sourceColumns[i]));
						columns.add(mapInfo.targetColumns[i]);
						dataValues.add(val);
					}
				}
	
				if(isInsert) {
					oParsedCommands.add(buildInsert(columns,dataValues));
				}
				else {
					oParsedCommands.add(buildUpdate(columns,dataValues));
				}
			}
		}
		return oParsedCommands;
	}

	/**
	 * Joins the parallel lists by index into INSERT INTO table(c1,c2) VALUES('v1','v2').
	 */
	private SqlStatement buildInsert(ArrayList<ColumnMeta> columns, ArrayList<String> values) {
		// Build an INSERT statement from column & value pairs
		
		// Construct the SQL
		StringBuilder sql = new StringBuilder("INSERT INTO " + table.getTableName() + "(");
		for(int i = 0; i < columns.size(); i++)
		{
			if(i != 0)sql.append(",");
			sql.append(columns.get(i).getColumnName());
		}

		sql.append(") VALUES(");
		for(int i = 0; i < values.size(); i++)
		{
			if(i != 0)sql.append(",");sql.append(quoteLiteral(values.get(i)));
		}

		sql.append(")");
		return SqlStatement.parse(sql.toString());
	}

	/**
	 * Non-key columns go into SET and key columns into WHERE joined by AND: for key A=1 and B=x it
	 * builds UPDATE T SET B='x' WHERE A='1'; with no key column there is no WHERE.
	 */
	private SqlStatement buildUpdate(ArrayList<ColumnMeta> columns, ArrayList<String> dataValues) {
		// Build an UPDATE statement from column & value pairs
		
		// Construct the SQL
		StringBuilder sSetClause = new StringBuilder();
		StringBuilder sWhereClause = new StringBuilder();
		
		// SET clause
		for(int i = 0; i < columns.size(); i++)
		{
			String value = columns.get(i).getColumnName() + "=" + quoteLiteral(dataValues.get(i));
			if(!columns.get(i).isKey()) {
				if(sSetClause.length() > 0) sSetClause.append(", ");
				sSetClause.append(value);
			}
		}

		// WHERE clause
		for(int i = 0; i < columns.size(); i++)
		{
			String sWherePair = columns.get(i).getColumnName() + "=" + quoteLiteral(dataValues.get(i));
			if(columns.get(i).isKey()) {
				
				if(sWhereClause.length() == 0) {
					sWhereClause.append(" WHERE ");
				}
				else {
					sWhereClause.append(" AND ");
				}
				
				sWhereClause.append(sWherePair);
			}
		}
		
		return SqlStatement.parse("UPDATE " + table.getTableName() + " SET " + sSetClause.toString() + sWhereClause.toString());
	}
	
	/**
	 * Doubles embedded quotes, so it's becomes 'it''s'; a null value becomes 'null' through
	 * String.valueOf.
	 */
	private static String quoteLiteral(Object value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	/**
	 * Resolves the path from the first insert only, writes its values at the current entity index
	 * and refreshes responseJson with the builder text so far.
	 */
	private void addInsert(SqlStatement command) throws ScriptException {
		
		if (entityId == null) {
			entityId = resolveEntityPath(command);
		}
		
		addColumnValues(command);
		
		responseJson = json.toString();
	}
	
	/**
	 * Fetches the current entity by its Id option with a GET. An empty response adds nothing for
	 * this statement, although execute still advances entityIndex.
	 */
	private void addUpdate(SqlStatement command) throws ScriptException {
		
		String sSelect = "SELECT * FROM " + table.getTableName() + " WHERE Id=" + quoteLiteral(RequestUtil.getOption((QueryElement) command.getQuery(), "Id"));
		RestClient restClient = new RestClient();
		RestRequest request = new RestRequest(session, RequestPaths.buildUrl(session, resolveEntityPath(SqlStatement.parse(sSelect))));
		
		String selectJson = restClient.send(request, "GET");
		
		if(!Utils.isEmpty(selectJson)) {
			
			if (entityId == null) {
				
				// Defaults to the ad account key; Accounts, BillingCenters and Members use the
				// organization key.
				String entityName = "ad_account_id";
				String columnName = "AccountId";
				
				if(Utils.equalsIgnoreCase(tableName, "Accounts") || Utils.equalsIgnoreCase(tableName, "BillingCenters") || Utils.equalsIgnoreCase(tableName, "Members"))
				{
					entityName = "organization_id";
					columnName = "OrganizationId";
				}
				
				JsonResultParser parser = new JsonResultParser(resultTable);
				parser.setFlattenObjects(true);
				parser.setFlattenArrays(false);
				parser.setIncludeNulls(false);
				parser.setSeparator('.');
				// Rows are read from the table's last path segment.
				parser.addPath(null, fieldNames.get(fieldNames.size() - 1), true);
				parser.parse(selectJson);
				// Only the first parsed row supplies the owning id.
				ResultRow componentResults = (ResultRow)parser.getRows().get(0);
				String accountId = componentResults.getValue(entityName);
				
				String sQuery = "SELECT * FROM T WHERE " + columnName + "=" + quoteLiteral(accountId);
				// Only the WHERE clause is copied into the command: accountId 42 gives
				// AccountId='42', from which the path is resolved.
				command.getQuery().setWhere(SqlStatement.parse(sQuery).getQuery().getWhere());
				
				entityId = resolveEntityPath(command);
			}
			
			addColumnValues(command);
			
			JsonParser serializer = new JsonParser();
			Vector<JsonNode> serializedResult = serializer.parse("/json" + "/" + RequestPaths.encodeSegment(table.getAttribute("other:entityName")), "json", selectJson, false);
			
			JsonNode batchRoot = new JsonNode("json","");
			batchRoot.children = serializedResult;
			// Rebases the fetched tree to the current entity index before it is stored.
			rebaseEntityPaths(batchRoot, table.getAttribute("other:entityName"));
			
			if(responseVectors == null) {
				responseVectors = serializedResult;
			}
			else {
				// Later entities become further children of the first entity's first node.
				responseVectors.get(0).children.add((JsonNode)serializedResult.get(0).children.get(0));
			}
		}
	}
	
	/**
	 * buildRequest refills the inherited requestInfo, whose path is returned.
	 */
	private String resolveEntityPath(SqlStatement osCommand) throws ScriptException {
		buildRequest(osCommand);
		return requestInfo.getPath();
	}

	/**
	 * Assignments without a value are skipped; others are written to text and passed to addValue
	 * with the column's metadata.
	 */
	private void addColumnValues(SqlStatement oCommand) throws ScriptException {
		for(ColumnAssignment update:((DataStatement) oCommand.getQuery()).getAssignments()) {
			SqlValueWriter str = new SqlValueWriter();
			
			if(update.getValue() == null)continue;
			
			SqlHelper.writeValue((Expression)update.getValue(), str);
			
			String name = update.getColumn();
			ColumnMeta field = columns.getColumn(name);
			addValue(name, str.getText(), field);
		}
	}

	/**
	 * Recursively prepends /json to each node's path and replaces [0]/entity/ with [entityIndex]/.
	 * When a child is named like the entity, ignoring case, its children replace the node's own.
	 */
	private void rebaseEntityPaths(JsonNode pair, String entityName) {
		pair.path = "/json" + Utils.replaceAll(pair.path, "\\[0\\]\\/" + entityName + "\\/", "[" + entityIndex + "]/");
		
		boolean hasEntityKey = false;
		JsonNode keyContextNode = null;
		Iterator<JsonNode> children = pair.children.iterator();
		
		while(children.hasNext()) {
			JsonNode child = (JsonNode)children.next();
			if(Utils.equalsIgnoreCase(child.name, entityName)) {
				hasEntityKey = true;
				keyContextNode = child;
				break;
			}
		}
		
		if(hasEntityKey) {
			pair.children = keyContextNode.children;
		}
		
		for (JsonNode child:pair.children) {
			this.rebaseEntityPaths(child, entityName);
		}
	}
	
	/**
	 * In batch mode each stored vector goes to the store writer; otherwise the last element of
	 * each becomes the Id of a new row in the result table. Errors are wrapped as ScriptException.
	 */
	private void storePendingResults(ResultTable transaction, boolean isBatchMode) throws ScriptException {
		
		BatchWriter connection = session.getStore().getWriter();
		Vector<Object> batch;
		Iterator<String> batchKeys;
		
		for(batchKeys = Utils.keys(pendingResults).iterator(); batchKeys.hasNext();) {
			String pendingResultKey = batchKeys.next();
			ArrayList<Vector<Object>> pendingResultEntry = (ArrayList<Vector<Object>>)pendingResults.get(pendingResultKey);
			try {
				for(int i = 0; i < pendingResultEntry.size(); i++) {
					batch = pendingResultEntry.get(i);
					if(isBatchMode) {
						connection.write(batch);
					}
					else {
						ResultRow row = new ResultRow();
						row.add("Id", (String)batch.get(batch.size() - 1));
						transaction.getRows().add(row);
					}
				}
			}
			catch(Exception ex2) {
				throw ExceptionUtil.wrap(ex2);
			}
		}
	}

	private void addValue(String name, String value, ColumnMeta field) throws ScriptException {
		
		// Read-only columns are never sent.
		if(field.isReadOnly())
			return;
		
		int type = field.getSqlType();
		// The JSON key is other:internalname, or the lowercased column name when that is absent.
		String sourceName = Utils.coalesce(field.getProperty("other:internalname"), name.toLowerCase());
		
		// 1.5 becomes 1500000.0 for micro-currency or 150.0 for cents before formatting;
		// micro-currency wins when both flags are set.
		if(Utils.toBoolean(field.getProperty("other:hasValueInMicroCurrency"), false)) {
			value = Utils.formatNumber(Double.parseDouble(value) * 1E06);
		}
		else if(Utils.toBoolean(field.getProperty("other:hasValueInCents"), false)) {
			value = Utils.formatNumber(Double.parseDouble(value) * 100.0D);
		}
		else if(field.getSqlType() == 93) {
			DateTime dTime = DateValue.parse(value, false, true);
			value = dTime.format("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		}
		
		// The node type follows the SQL type, falling back to text; other:aggregate overrides it.
		int nodeType = SqlHelper.toJsonType(type, JsonType.TEXT);
		if(Utils.toBoolean(field.getProperty("other:aggregate"), false))
			nodeType = JsonType.AGGREGATE;
		
		// With basePath /items, entityIndex 1 and key name, the value goes to /items[1]/name.
		json.set(basePath + "[" + entityIndex + "]/" + sourceName, value, nodeType);
	}
	
	@Override
	public void onStart(QueuedRequest sender) {
		
	}
	
	@Override
	public void onIdle(QueuedRequest sender) {
		
	}

	@Override
	public void onStop(QueuedRequest sender) {
		
	}

	@Override
	public void onRequest(QueuedRequest sender, RequestResult response) {
		
	}

	@Override
	public void onSuccess(QueuedRequest sender, RequestResult response) {
		// record the results before the batch counts as completed
		pendingResults.put(response.getKey(), sender.getResults());
		completedCount.incrementAndGet();
	}

	@Override
	public void onFailure(QueuedRequest sender, RequestResult response, Exception reason) {
		// record the failure before the batch counts as completed
		if (reason != null)
		{
			// Only the latest failure is kept; a null reason counts the batch as done without
			// recording one.
			failure = ExceptionUtil.wrap(reason);
		}
		completedCount.incrementAndGet();
	}

	@Override
	public void onMessage(String payload) {
		
	}
}
