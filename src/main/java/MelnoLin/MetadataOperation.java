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
	static final String SCHEMA = "SnapchatAds";

	private final String name;

	MetadataOperation(String name) {
		this.name = name;
	}

	@Override
	public void push(ServiceContext context) throws ProviderException {
		if (CLEAR_CACHE.equals(name)) {
			ScriptTableSource.clearCache();
		} else if (LIST_VIEWS.equals(name)) {
			for (String[] view : views()) {
				ResultRow row = new ResultRow();
				row.add("Id", SCHEMA + "." + view[1]);
				row.add("SchemaName", SCHEMA);
				row.add("CatalogName", SCHEMA);
				row.add("Type", view[0]);
				row.add("TableType#", view[0]);
				row.add("TableName", view[1]);
				context.getOutput().add(row);
			}
		} else {
			String table = RequestUtil.getOption(context.getStatement().getSelect(), "TableName");
			for (String[] view : views())
				if (ConfigUtils.isEmpty(table) || view[1].equalsIgnoreCase(table))
					listColumns(view[1], view[0].equals("VIEW"), context.getOutput());
		}
	}

	/** The type (TABLE or VIEW) and title of each table of the catalog's rows that is neither internal nor hidden. */
	private static List<String[]> views() throws ProviderException {
		List<String[]> views = new ArrayList<String[]>();
		for (String[] entry : SchemaCatalog.getDefault().getEntries()) {
			String title = null;
			boolean skip = false;
			for (int i = 1; i + 1 < entry.length; i += 2) {
				if (entry[i].equalsIgnoreCase("title"))
					title = entry[i + 1];
				else if (entry[i].equalsIgnoreCase("other:isinternal") || entry[i].equalsIgnoreCase("other:ishidden"))
					skip |= ConfigUtils.toBoolean(entry[i + 1], false);
			}
			if (!skip)
				views.add(new String[] { entry[0], title });
		}
		return views;
	}

	private static void listColumns(String table, boolean isView, List<ResultRow> output) throws ProviderException {
		ViewDefinition view = ScriptTableSource.getView(table);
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
