package MelnoLin;

/** Takes a date and returns the last day of the month.
 */
public class LastDayOfMonthFunction extends ScalarFunction {
	/** Constructs an instance.
	 */
	public LastDayOfMonthFunction() {
		// Name LDMONTH, with one or two arguments.
		super("LDMONTH", 91, 1, 2); // 91 is java.sql.Types.DATE
	}

	/** {@inheritDoc} */
	@Override
	public Object evaluate(EvaluationContext provider, Object[] args) throws Exception {
		checkArguments(args);
		// A null or missing date falls back to today.
		DateValue calendar = toDate(provider, args[0], DateValue.today());
		if (args.length >= 2) {
			// Optional month offset, 0 if not convertible; 2024-01-15 with 1 gives 2024-02-29.
			calendar.addMonths(TypeUtils.toInt(args[1], 0));
		}
		return new DateValue(calendar.getYear(), calendar.getMonth(), calendar.getLastDayOfMonth());
	}
}
