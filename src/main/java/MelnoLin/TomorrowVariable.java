/*
 * Endpoint named TOMORROW that yields a midnight date-time, formatted by the owner's date
 * converter.
 */
package MelnoLin;

class TomorrowVariable extends AbstractEndpoint
{
	public TomorrowVariable(final SessionContext context) {
		super(context);
	}

	@Override
	public String getName() {
		return "TOMORROW";
	}

	@Override
	public Value openReader() {
		DateTime dte = new DateTime();
		dte.addDays(1);
		// Rebuilding from year, month and day drops the time, so 14:30 today becomes 00:00
		// tomorrow.
		dte = new DateTime(dte.getYear(), dte.getMonth(), dte.getDay(), 0, 0, 0);
		return new Value(ValueType.DATETIME, owner.getDateConverter().convert(dte));
	}

	@Override
	public Value openWriter() {
		DateTime dte = new DateTime();
		// Unlike openReader, this advances two days, giving midnight of the day after tomorrow.
		dte.addDays(2);
		dte = new DateTime(dte.getYear(), dte.getMonth(), dte.getDay(), 0, 0, 0);
		return new Value(ValueType.DATETIME, owner.getDateConverter().convert(dte));
	}
}
