package MelnoLin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds the request of a statement on a table of a script. prepare walks the WHERE for the
 * criteria a request can take (column = value of a filterable column, in the top-level AND),
 * gives filterable columns left without one the AccountId of the connection or their default,
 * visits the select list (init), then builds the URL (buildRequest). Every condition also stays
 * with the engine, which applies the WHERE to the rows.
 */
public abstract class BaseQuery {
	protected final QueryStatement statement;
	protected final OperationType operation;
	protected final QueryContext context;
	protected final ViewDefinition source;
	protected final ViewDefinition metadata;
	protected final Hashtable<String, Criteria> criteria = new Hashtable<String, Criteria>();
	protected final List<ConditionEntry> conditions = new ArrayList<ConditionEntry>();
	protected String url;

	public BaseQuery(Node operation, QueryContext context) {
		this.statement = (QueryStatement) operation;
		this.operation = OperationType.of(statement.getType());
		this.context = context;
		this.source = context.getTable();
		this.metadata = context.getTable();
	}

	public void prepare() throws QueryException {
		if (statement.getWhere() != null)
			collectCriteria(statement.getWhere(), new ArrayList<Criteria>(), false);
		for (ColumnMeta column : metadata.getColumns()) {
			if (criteria.containsKey(column.getName().toLowerCase()) || ConfigUtils.isEmpty(column.getQueryParameter()))
				continue;
			String value = column.getName().equalsIgnoreCase("AccountId") ? context.getConnection().getProperty("AccountId") : null;
			value = ConfigUtils.coalesce(value, column.getAttribute("default"));
			if (!ConfigUtils.isEmpty(value))
				addValue(new Criteria(column.getName(), value, Operator.EQUAL, column));
		}
		init();
		buildRequest();
	}

	/** Visits the items of the select list. */
	public void init() throws QueryException {
		if (statement instanceof SelectStatement)
			for (ColumnExpression c : ((SelectStatement) statement).getColumns())
				visitColumn((ColumnExpr) c);
	}

	protected abstract void buildRequest() throws QueryException;

	public abstract boolean visitColumn(ColumnExpr column);

	/** Keeps a condition the request does not take (supported tells whether it could). */
	protected abstract boolean addFilter(Condition condition, boolean supported);

	/**
	 * Walks a condition: an AND takes both sides, a comparison goes to visitCondition, anything
	 * else (OR, NOT) stays with the engine. True when the request took all of it.
	 */
	public boolean collectCriteria(Predicate filter, ArrayList<Criteria> found, boolean innerWhereGroup) throws QueryException {
		if (filter instanceof LogicalGroup && ((LogicalGroup) filter).getOperator() == LogicalOp.And && !innerWhereGroup) {
			boolean left = collectCriteria(((LogicalGroup) filter).getLeft(), found, false);
			boolean right = collectCriteria(((LogicalGroup) filter).getRight(), found, false);
			return left && right;
		}
		if (filter instanceof Comparison && !innerWhereGroup)
			return visitCondition((Comparison) filter);
		return addFilter((Condition) filter, false);
	}

	/** A comparison of a column with a value goes to addFieldFilter; true when the request took it. */
	public boolean visitCondition(Comparison condition) throws QueryException {
		Operand left = new Operand();
		Operand right = new Operand();
		if (!ConfigUtils.parseComparison(condition, left, right, metadata, condition.getOperator(), context.getEvaluationContext()))
			return false;
		return addFieldFilter(condition.getOperator(), left, right, false);
	}

	/** Takes column op value as a criteria when the column is filterable with that operator and one value. */
	public boolean addFieldFilter(Operator operator, Operand left, Operand right, boolean notCondition) throws QueryException {
		ColumnMeta column = left.getColumn();
		if (notCondition || right.getKind() != ConfigUtils.ValueKind.SCALAR || !ConfigUtils.toBoolean(column.getAttribute("other:filterable"), false))
			return false;
		if (!ConfigUtils.contains(ConfigUtils.split(ConfigUtils.coalesce(column.getAttribute("other:supportedOperators"), "="), ","), operator.toSql()))
			return false;
		criteria.put(column.getName().toLowerCase(), new Criteria(column.getName(), right.text, operator, column));
		return true;
	}

	/** Takes a value for a column that the WHERE does not give. */
	public void addValue(Criteria value) throws QueryException {
		criteria.put(value.getColumn().getName().toLowerCase(), value);
	}

	public Hashtable<String, Criteria> getCriteria() {
		return criteria;
	}

	/** The URL of the request, after prepare. */
	public String getUrl() {
		return url;
	}
}
