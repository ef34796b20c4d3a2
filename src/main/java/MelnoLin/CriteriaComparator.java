package MelnoLin;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * Decides between two bounds on one column, which one a merged condition keeps. compareValues
 * orders their constant values by the column's SQL type.
 */
public abstract class CriteriaComparator {
	/** The comparator weighs the operators of equal bounds (< against <=). */
	protected boolean checkOperator;
	/** Only constant bounds are compared; any other value is not comparable. */
	protected boolean checkRange;

	/** True when criteria1 should replace criteria2 among conditions joined by parentOp. */
	public abstract boolean shouldReplace(Comparison criteria1, Comparison criteria2, int columnType, LogicalOp parentOp) throws Exception;

	/** How value a compares with value b for a column of that type (-99 when unknown). */
	protected CompareResult compareValues(Predicate a, Predicate b, int columnType) {
		if (checkRange && !(a.isConstant() && b.isConstant()))
			return CompareResult.NOT_COMPARABLE;
		if (!(a instanceof ColumnRef) || !(b instanceof ColumnRef))
			return CompareResult.NOT_COMPARABLE;
		Object x = ((ColumnRef) a).getValue();
		Object y = ((ColumnRef) b).getValue();
		if (x == null || y == null)
			return CompareResult.NOT_COMPARABLE;
		Integer c;
		try {
			switch (columnType) {
			case Types.TINYINT: case Types.SMALLINT: case Types.INTEGER: case Types.BIGINT:
			case Types.DECIMAL: case Types.NUMERIC: case Types.REAL: case Types.FLOAT: case Types.DOUBLE:
				c = new BigDecimal(x.toString().trim()).compareTo(new BigDecimal(y.toString().trim()));
				break;
			case Types.DATE: case Types.TIMESTAMP:
				c = DateTime.parse(x.toString()).compareTo(DateTime.parse(y.toString()));
				break;
			case Types.CHAR: case Types.VARCHAR: case Types.LONGVARCHAR: case Types.NCHAR: case Types.NVARCHAR:
				c = x.toString().compareToIgnoreCase(y.toString());
				break;
			default:
				c = Comparison.compare(x, y, false);
			}
		} catch (RuntimeException e) {
			return CompareResult.NOT_COMPARABLE;
		}
		return c < 0 ? CompareResult.LESS : c > 0 ? CompareResult.GREATER : CompareResult.EQUAL;
	}
}
