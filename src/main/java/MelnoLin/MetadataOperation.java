package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/**
 * The metadata operations of the scripts. snapchatadsadoListViews (sys_tables): the tables and
 * views of the catalog's rows, without the internal and hidden ones, with their type.
 * snapchatadsadoListColumns (sys_tablecolumns): the columns of the listed table the TableName
 * criteria names, or of every listed table; a view's columns are read-only.
 * coreClearMetadataCache: forgets the tables' definitions read so far.
 */
class MetadataOperation extends Symbol {
	static final String LIST_VIEWS = "ListViews", LIST_COLUMNS = "ListColumns", CLEAR_CACHE = "ClearMetadataCache";

	private final String name;

	MetadataOperation(String name) {
		this.name = name;
	}

	@Override
	public void push(ServiceContext context) throws ProviderException {
		ProviderConnection connection = context.session;
		if (CLEAR_CACHE.equals(name)) {
			ScriptTableSource.clearCache();
		} else if (LIST_VIEWS.equals(name)) {
			for (TableInfo table : views(connection)) {
				ResultRow row = new ResultRow();
				row.add("Id", connection.getSchema() + "." + table.getProperty("title"));
				row.add("SchemaName", connection.getSchema());
				row.add("CatalogName", connection.getCatalog());
				row.add("Type", table.getType());
				row.add("TableType#", table.getType());
				row.add("TableName", table.getProperty("title"));
				context.getOutput().add(row);
			}
		} else {
			String tableName = RequestUtil.getOption(context.getStatement().getSelect(), "TableName");
			for (TableInfo table : views(connection))
				if (ConfigUtils.isEmpty(tableName) || table.getProperty("title").equalsIgnoreCase(tableName))
					listColumns(table, connection, context.getOutput());
		}
	}

	/** The tables of the catalog's rows that are neither internal nor hidden. */
	private static List<TableInfo> views(ConnectionInfo connection) throws ProviderException {
		List<TableInfo> views = new ArrayList<TableInfo>();
		for (String[] row : SchemaCatalog.forName(connection.getSchema()).getEntries()) {
			TableInfo table = new TableInfo(row);
			if (!ConfigUtils.toBoolean(table.getProperty("other:isinternal"), false) && !ConfigUtils.toBoolean(table.getProperty("other:ishidden"), false))
				views.add(table);
		}
		return views;
	}

	private static void listColumns(TableInfo table, ConnectionInfo connection, List<ResultRow> output) throws ProviderException {
		ViewDefinition view = ScriptTableSource.getView(table.getProperty("title"), connection);
		if (view == null)
			return;
		boolean isView = table.getType().equals("VIEW");
		for (ColumnMeta c : view.getColumns()) {
			ResultRow row = new ResultRow();
			row.add("ColumnName", c.getName());
			row.add("IsKey", ConfigUtils.toBoolean(c.getAttribute("key"), false));
			row.add("SystemDataType", ConfigUtils.coalesce(c.getAttribute("xs:type"), "string"));
			row.add("IsReadOnly", isView || ConfigUtils.toBoolean(c.getAttribute("readonly"), false));
			row.add("IsNullable", !ConfigUtils.toBoolean(c.getAttribute("required"), false));
			row.add("IsDBGenerated", String.valueOf(c.getAttribute("default") != null));
			row.add("Description", ConfigUtils.coalesce(c.getAttribute("desc"), c.getAttribute("description")));
			row.add("TableName", view.getName());
			output.add(row);
		}
	}
}
