package MelnoLin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The tables of the catalog's scripts (NAME.RSD) as a source of the engine: a table's columns come
 * from its rsb:info, and a SELECT runs the script's GET block (run serves the other methods and
 * the procedures). The tables' definitions are read once and kept until clearCache.
 */
public class ScriptTableSource implements TableSource {
	private static final Map<String, ViewDefinition> views = new ConcurrentHashMap<String, ViewDefinition>();

	private final ProviderConnection connection;

	public ScriptTableSource(ProviderConnection connection) {
		this.connection = connection;
	}

	/** The script of a table (NAME.RSD) or procedure (NAME.RSB), null when the catalog has none. */
	static String getScript(String name) throws ProviderException {
		return SchemaCatalog.getDefault().getAttribute(name);
	}

	/**
	 * The definition of the table of that name, null when the catalog has no script for it; a
	 * catalog table whose script declares no columns takes those of the column provider.
	 */
	public static ViewDefinition getView(String table, ConnectionInfo connection) throws ProviderException {
		String key = table.toUpperCase() + ".RSD";
		ViewDefinition view = views.get(key);
		if (view == null) {
			String script = getScript(key);
			if (script == null)
				return null;
			view = ServiceContext.readInfo(ServiceContext.parse(script));
			ColumnLoader.defineColumns(view, connection);
			views.put(key, view);
		}
		return view;
	}

	/** Forgets the definitions read so far. */
	public static void clearCache() {
		views.clear();
	}

	@Override
	public ColumnMeta[] getTableColumns(String catalog, String schema, String table) throws ProviderException {
		ViewDefinition view = getView(table, connection);
		return view == null ? null : view.getColumns().toArray(new ColumnMeta[0]);
	}

	@Override
	public List<ResultRow> readRows(String table, SelectStatement select, EvaluationContext context) throws ProviderException {
		return run(table.toUpperCase() + ".RSD", "GET", new SqlStatement(select.toSql(), select, 0), context);
	}

	/**
	 * Runs a script of the catalog (NAME.RSD, NAME.RSB) for the statement and the method of its
	 * block (GET, POST, MERGE, DELETE); the rows its operations gave.
	 */
	public List<ResultRow> run(String scriptName, String method, SqlStatement statement, EvaluationContext context) throws ProviderException {
		String script = getScript(scriptName);
		if (script == null)
			throw new ConnectorException("The catalog has no script " + scriptName + ".");
		return new ServiceContext(connection, statement, context).run(script, method);
	}
}
