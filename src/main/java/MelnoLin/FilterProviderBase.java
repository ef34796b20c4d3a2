package MelnoLin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The base of a provider of default filters: for a resource, the filters that scope a query of it
 * and the most rows to read. It sees the connection's properties and the lower-case names of the
 * columns of the table its metadata describes.
 */
public abstract class FilterProviderBase {
	protected final Map<String, String> properties;
	protected final Set<String> columnNames = new HashSet<String>();
	/** Whether the provider gives filters. */
	protected boolean usesFilters;
	private final Map<String, Integer> maxRows = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);

	protected FilterProviderBase(ProviderConnection connection, ProviderMetaData metaData) {
		properties = connection.getProperties();
		for (ColumnMeta c : metaData.getColumns())
			columnNames.add(c.getName().toLowerCase());
	}

	/** The default filters of the resource, in the order they apply. */
	public abstract ArrayList<ColumnFilter> resourceFilters(String resourceName) throws ProviderException;

	protected void setMaxRows(String resourceName, int rows) {
		maxRows.put(resourceName, rows);
	}

	/** The most rows to read of the resource, -1 when not set. */
	public int getMaxRows(String resourceName) {
		return maxRows.getOrDefault(resourceName, -1);
	}
}
