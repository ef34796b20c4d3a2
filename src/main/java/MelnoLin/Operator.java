/*
 * Names the comparison operators a condition can use, each keeping the SQL text that toSql
 * returns.
 */
package MelnoLin;

/** The comparison operators of a condition. */
public enum Operator {
	EQUAL("="), NOT_EQUAL("<>"), BIGGER(">"), BIGGER_EQUAL(">="), SMALLER("<"), SMALLER_EQUAL("<="), IS("IS"), IS_NOT("IS NOT"), IN("IN"), NOT_IN("NOT IN");

	private final String sql;

	Operator(String sql) {
		this.sql = sql;
	}

	public String toSql() {
		return sql;
	}
}
