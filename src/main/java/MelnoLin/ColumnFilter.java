package MelnoLin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A default filter of a resource: its columns take the values of a connection property, or of the
 * reference columns of a table (the resource itself when the table is null) in the rows a
 * criteria picks (all rows without one).
 */
public class ColumnFilter {
	private final List<String> columns = new ArrayList<String>();
	private final List<String> referenceColumns = new ArrayList<String>();
	private final String table;
	private String property;
	private String criteria;
	private List<String> names;

	/** The column takes the value of the connection property. */
	public ColumnFilter(String column, String property) {
		this(column, null, null);
		this.property = property;
	}

	public ColumnFilter(String column, String table, String referenceColumn) {
		this(column, table, referenceColumn, null);
	}

	public ColumnFilter(String column, String table, String referenceColumn, String criteria) {
		this.table = table;
		this.criteria = criteria;
		if (referenceColumn != null)
			addColumnPair(column, referenceColumn);
		else
			columns.add(column);
	}

	/** A join: each column takes the reference column at its index; names are the resource's columns it fills. */
	public ColumnFilter(String[] columns, String table, String[] referenceColumns, String[] names) {
		this.table = table;
		this.columns.addAll(Arrays.asList(columns));
		this.referenceColumns.addAll(Arrays.asList(referenceColumns));
		this.names = Arrays.asList(names);
	}

	public void addColumnPair(String column, String referenceColumn) {
		columns.add(column);
		referenceColumns.add(referenceColumn);
	}

	public List<String> getColumns() {
		return columns;
	}

	public String getTable() {
		return table;
	}

	public List<String> getReferenceColumns() {
		return referenceColumns;
	}

	public String getProperty() {
		return property;
	}

	public String getCriteria() {
		return criteria;
	}

	/** The resource's columns a join fills, null for other filters. */
	public List<String> getNames() {
		return names;
	}
}
