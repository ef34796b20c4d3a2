/*
 * Zero-argument LAST_MONTH scalar function; it returns today's date, built from year, month and
 * day only, moved back one month.
 */
package MelnoLin;

public class LastMonthFunction extends ScalarFunction {
	public LastMonthFunction() {
		super("LAST_MONTH", 93, 0, 0);
	}

	@Override
	public Object evaluate(EvaluationContext context, Object[] parameters) throws Exception {
		validateArguments(parameters);

		final DateTime current = DateTime.now();
		final DateTime result = new DateTime(current.getYear(), current.getMonth(), current.getDay());
		result.addMonths(-1);
		return result;
	}
}
