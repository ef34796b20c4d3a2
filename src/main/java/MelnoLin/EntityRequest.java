package MelnoLin;

import java.util.ArrayList;
import java.util.Vector;

/**
 * One batch of an entity write on a RequestQueue: sends the JSON body with POST or PUT to the
 * entity path; its results are one vector for each entity of the answer, holding the values of
 * the result table's columns (the Id last).
 */
class EntityRequest extends QueuedRequest {
	private final ResultTable resultTable;
	private final ViewDefinition table;
	private final String entityPath;
	private final String json;
	private final String method;
	private final ArrayList<String> fieldNames;
	private final ConnectionContext session;

	EntityRequest(int key, ResultTable resultTable, ViewDefinition table, String entityPath, String json, String method, ArrayList<String> fieldNames,
			boolean isBatchMode, ConnectionContext session) {
		super(key);
		this.resultTable = resultTable;
		this.table = table;
		this.entityPath = entityPath;
		this.json = json;
		this.method = method;
		this.fieldNames = fieldNames;
		this.session = session;
	}

	@Override
	protected Object run() throws Exception {
		RestRequest request = new RestRequest(session, RequestPaths.buildUrl(session, entityPath));
		request.setBody(json);
		JsonResultParser parser = new JsonResultParser(resultTable);
		parser.addPath(null, fieldNames.get(fieldNames.size() - 1), true);
		parser.parse(new RestClient().send(request, method));
		ArrayList<Vector<Object>> results = new ArrayList<Vector<Object>>();
		for (ResultRow row : parser.getRows()) {
			Vector<Object> values = new Vector<Object>();
			for (String column : resultTable.getColumnNames()) {
				ColumnMeta c = table.getColumn(column);
				values.add(row.getValue(Utils.coalesce(c.getAttribute("other:internalname"), column.toLowerCase())));
			}
			results.add(values);
		}
		return results;
	}
}
