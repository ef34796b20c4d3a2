package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/**
 * One SELECT on a table of a script: the connection, the table's definition, the statement and
 * its evaluation context, the criteria the query took, and the rows read. ResultCursor is another name.
 */
public class QueryContext {
	private final ProviderConnection connection;
	private final ViewDefinition table;
	private final SqlStatement command;
	private final EvaluationContext evaluation;
	private final List<ResultRow> rows = new ArrayList<ResultRow>();
	private Expression additionalFilter;
	private RequestCriteria criteria;
	private PageProvider pageProvider;
	private String timeZone;

	public QueryContext(ProviderConnection connection, ViewDefinition table, SqlStatement command, EvaluationContext evaluation) {
		this.connection = connection;
		this.table = table;
		this.command = command;
		this.evaluation = evaluation;
	}

	public ProviderConnection getConnection() {
		return connection;
	}

	public ViewDefinition getTable() {
		return table;
	}

	public String getTableName() {
		return table.getName();
	}

	public SqlStatement getCommand() {
		return command;
	}

	public EvaluationContext getEvaluationContext() {
		return evaluation;
	}

	public ColumnSelection getFields() {
		return new ColumnSelection(table);
	}

	public List<ResultRow> getRows() {
		return rows;
	}

	/** A condition the rows must meet besides the statement's WHERE. */
	public void setAdditionalFilter(Expression additionalFilter) {
		this.additionalFilter = additionalFilter;
	}

	public Expression getAdditionalFilter() {
		return additionalFilter;
	}

	public RequestCriteria getCriteria() {
		return criteria;
	}

	/** Sets the criteria of the built query; the rows read go through a page provider of them. */
	public void setCriteria(RequestCriteria criteria) {
		this.criteria = criteria;
		this.pageProvider = new PageProvider(table, criteria, rows);
	}

	public PageProvider getPageProvider() {
		return pageProvider;
	}

	/** The time zone a stats retrieve resolved for its day rows. */
	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTimeZone() {
		return timeZone;
	}
}
