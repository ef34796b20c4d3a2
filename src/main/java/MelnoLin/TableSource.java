package MelnoLin;

import java.util.List;

/**
 * Where the engine reads the table of a SELECT: a source answers for the tables it has.
 * ProviderConnection asks its sources in the order they were added.
 */
public interface TableSource {
	/** The columns of the table, or null when this source has no table of that name. */
	ColumnMeta[] getTableColumns(String catalog, String schema, String table) throws ProviderException;

	/**
	 * The rows of the table for the SELECT; the engine then applies its WHERE (a source may use
	 * it to narrow what it fetches), evaluates the select list and applies LIMIT.
	 */
	List<ResultRow> readRows(String table, SelectStatement select, EvaluationContext context) throws ProviderException;
}
