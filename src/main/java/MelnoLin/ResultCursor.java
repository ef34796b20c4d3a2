/*
 * Passes its connection, table, statement and evaluation context unchanged to QueryContext's
 * constructor.
 */
package MelnoLin;

/** Another name of QueryContext. */
public class ResultCursor extends QueryContext {
	public ResultCursor(ProviderConnection connection, ViewDefinition table, SqlStatement command, EvaluationContext evaluation) {
		super(connection, table, command, evaluation);
	}
}
