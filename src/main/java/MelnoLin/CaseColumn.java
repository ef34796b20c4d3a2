package MelnoLin;

/**
 * A CASE WHEN condition THEN result ... [ELSE default] END without an operand: a FunctionColumn
 * named CASE whose arguments are null, then each condition and its result, then the default.
 */
public class CaseColumn extends FunctionColumn {
	public CaseColumn(String qualifier, String alias, ExpressionList conditions, ExpressionList results, Expression defaultValue) {
		super(qualifier, alias, "CASE", false, parts(conditions, results, defaultValue), null);
	}

	private static ExpressionList parts(ExpressionList conditions, ExpressionList results, Expression defaultValue) {
		ExpressionList parts = new ExpressionList();
		parts.add(null);
		for (int i = 0; i < conditions.size(); i++) {
			parts.add(conditions.get(i));
			parts.add(results.get(i));
		}
		if (defaultValue != null)
			parts.add(defaultValue);
		return parts;
	}

	public ExpressionList getConditions() {
		return every(1);
	}

	public ExpressionList getResults() {
		return every(2);
	}

	/** The ELSE value, null without one. */
	public Expression getDefault() {
		return getArguments().size() % 2 == 0 ? (Expression) getArguments().get(getArguments().size() - 1) : null;
	}

	private ExpressionList every(int from) {
		ExpressionList list = new ExpressionList();
		int pairs = (getArguments().size() - 1) / 2;
		for (int i = 0; i < pairs; i++)
			list.add(getArguments().get(from + 2 * i));
		return list;
	}
}
