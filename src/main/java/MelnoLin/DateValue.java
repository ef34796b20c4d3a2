package MelnoLin;

import java.time.LocalDate;

/** A date without a time of day (SQL DATE). */
public class DateValue extends DateTime {
	public DateValue(int year, int month, int day) {
		super(year, month, day);
	}

	public static DateValue today() {
		LocalDate d = LocalDate.now();
		return new DateValue(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
	}

	@Override
	public String toString() {
		return value.toLocalDate().toString();
	}
}
