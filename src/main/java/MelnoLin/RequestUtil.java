package MelnoLin;

/** Helpers of the requests: a new JSON request of a connection, an option of a query's criteria. */
public class RequestUtil {
	public static JsonRequest createRequest(ConnectionInfo connection) {
		return new JsonRequest(connection);
	}

	/**
	 * The value that the query's WHERE gives the column (column = value in its top-level AND),
	 * null when it gives none or there is no query.
	 */
	public static String getOption(QueryElement query, String column) {
		if (query == null)
			return null;
		return valueOf(((QueryStatement) query).getWhere(), column);
	}

	private static String valueOf(Expression e, String column) {
		if (e instanceof LogicalGroup && ((LogicalGroup) e).getOperator() == LogicalOp.And) {
			String v = valueOf(((LogicalGroup) e).getLeft(), column);
			return v != null ? v : valueOf(((LogicalGroup) e).getRight(), column);
		}
		if (e instanceof Comparison && ((Comparison) e).getOperator() == Operator.EQUAL && ((Comparison) e).getLeft() instanceof Column
				&& ((Column) ((Comparison) e).getLeft()).getColumnName().equalsIgnoreCase(column) && ((Comparison) e).getRight() instanceof Literal)
			return ConfigUtils.toStringValue(((Literal) ((Comparison) e).getRight()).getValue(), null);
		return null;
	}
}
