package MelnoLin;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the rows of the pages into rows of the table: a value of each column in its SQL type. A
 * field added here that a row leaves empty takes the value the criteria give it (a column the
 * answer does not carry, such as the parent id of the request). In a stats table the criteria's
 * values win: they are those of the whole query, whose window may have gone out as several requests.
 */
public class PageProvider {
	private final ViewDefinition table;
	private final RequestCriteria criteria;
	private final List<String> fields = new ArrayList<String>();
	private final List<ResultRow> rows;
	private final boolean stats;

	public PageProvider(ViewDefinition table, RequestCriteria criteria, List<ResultRow> rows) {
		this.table = table;
		this.criteria = criteria;
		this.rows = rows;
		stats = ConfigUtils.toBoolean(table.getAttribute("other:retrievesStats"), false);
	}

	public void addField(String name) {
		fields.add(name.toLowerCase());
	}

	public void add(RowData data) throws ConnectorException {
		ResultRow row = new ResultRow();
		for (ColumnMeta c : table.getColumns()) {
			String text = data.get(c.getName());
			if ((ConfigUtils.isNullOrEmpty(text) || stats && criteria.get(c.getName()) != null) && fields.contains(c.getName().toLowerCase()))
				text = criteria.get(c.getName());
			row.add(c.getName(), valueOf(text, c.getDataType()));
		}
		rows.add(row);
	}

	/** The value of a text as the SQL type reads it; text the type cannot read is an error. */
	static Object valueOf(String text, int sqlType) throws ConnectorException {
		if (text == null)
			return null;
		try {
			switch (sqlType) {
			case Types.INTEGER: return Integer.valueOf(text.trim());
			case Types.BIGINT: return Long.valueOf(text.trim());
			case Types.DECIMAL: return new BigDecimal(text.trim());
			case Types.DOUBLE: return Double.valueOf(text.trim());
			case Types.BOOLEAN: return Boolean.valueOf(text.trim());
			case Types.TIMESTAMP: return Timestamp.valueOf(text.trim().length() == 10 ? text.trim() + " 00:00:00" : text.trim());
			case Types.DATE: return java.sql.Date.valueOf(text.trim().substring(0, 10));
			default: return text;
			}
		} catch (IllegalArgumentException e) {
			throw new ConnectorException("The value " + text + " cannot be read as a value of its column's type.", e);
		}
	}
}
