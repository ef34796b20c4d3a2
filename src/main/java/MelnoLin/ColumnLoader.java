package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/**
 * Column definitions of the column provider: loads the fields of an internal script of the
 * catalog (StatsInternal.rsd, TargetingOptionsInternal.rsd) as columns of another table, keeps
 * the defined columns in the table's context, and gives a catalog table whose script declares no
 * columns the columns the provider defines.
 */
public class ColumnLoader {
	/** The fields of the script (inputs as pseudo columns), as columns of the table. */
	public static ArrayList<ColumnInfo.Builder> loadColumns(String tableName, String fileName, ConnectionInfo conn) throws ProviderException {
		ArrayList<ColumnInfo.Builder> cols = new ArrayList<ColumnInfo.Builder>();
		String script = ScriptTableSource.getScript(fileName.toUpperCase());
		if (script == null)
			throw new ConnectorException("The catalog has no script " + fileName + ".");
		ViewDefinition source = ServiceContext.readInfo(ServiceContext.parse(script));
		for (int i = 0; i < source.getFields().size(); i++) {
			ColumnInfo.Builder col = new ColumnInfo.Builder().setTableName(tableName).setCatalog(conn.getCatalog()).setSchema(conn.getSchema());
			for (String name : source.getFields().get(i).getAttributeNames())
				col.setProperty(name, source.getFields().get(i).getAttribute(name));
			col.setColumnName(source.getFields().get(i).getName());
			if (source.getKind(i) == ViewDefinition.INPUT)
				col.setPseudoColumn(true);
			cols.add(col);
		}
		return cols;
	}

	/** Adds the columns of the script to cols; no script (null) adds none. */
	public static void addColumns(String tableName, String fileName, ArrayList<ColumnInfo.Builder> cols, ConnectionInfo conn) throws ProviderException {
		if (fileName != null)
			cols.addAll(loadColumns(tableName, fileName, conn));
	}

	public static void registerColumns(ArrayList<ColumnInfo> columns, TableContext table) {
		table.put("columns", columns);
	}

	/** Adds to a table of the catalog's rows whose script declares no columns those of TableColumnProvider. */
	@SuppressWarnings("unchecked")
	static void defineColumns(ViewDefinition view, ConnectionInfo conn) throws ProviderException {
		TableContext table = new TableContext();
		table.put("connection", conn);
		table.put("tableName", view.getName());
		if (!view.getColumns().isEmpty() || ConfigUtils.getTableInfo(table, view.getName(), false) == null)
			return;
		new TableColumnProvider().defineColumns(table);
		for (ColumnInfo c : (List<ColumnInfo>) table.getObject("columns"))
			view.addField(c, c.isPseudoColumn() ? ViewDefinition.INPUT : ViewDefinition.COLUMN);
	}
}
