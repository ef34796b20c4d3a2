package MelnoLin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A date and time of day that the date functions move by months and days; months count from 1.
 * DateValue is its date-only form.
 */
public class DateTime implements Comparable<DateTime> {
	protected LocalDateTime value;

	/** The current date and time. */
	public DateTime() {
		value = LocalDateTime.now().withNano(0);
	}

	public DateTime(int year, int month, int day) {
		this(year, month, day, 0, 0, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		value = LocalDateTime.of(year, month, day, hour, minute, second);
	}

	public static DateTime now() {
		return new DateTime();
	}

	public int getYear() {
		return value.getYear();
	}

	public int getMonth() {
		return value.getMonthValue();
	}

	public int getDay() {
		return value.getDayOfMonth();
	}

	public int getLastDayOfMonth() {
		return value.toLocalDate().lengthOfMonth();
	}

	/** Moves by months; a day past the end of the new month becomes its last day. */
	public void addMonths(int months) {
		value = value.plusMonths(months);
	}

	public void addDays(int days) {
		value = value.plusDays(days);
	}

	public LocalDateTime toLocalDateTime() {
		return value;
	}

	/** Reads yyyy-MM-dd, with an optional time of day after a space or a T. */
	public static DateTime parse(String text) {
		String t = text.trim().replace('T', ' ');
		if (t.length() <= 10) {
			LocalDate d = LocalDate.parse(t);
			return new DateValue(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
		}
		LocalDateTime v = LocalDateTime.parse(t, DateTimeFormatter.ofPattern(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm"));
		return new DateTime(v.getYear(), v.getMonthValue(), v.getDayOfMonth(), v.getHour(), v.getMinute(), v.getSecond());
	}

	@Override
	public int compareTo(DateTime other) {
		return value.compareTo(other.value);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DateTime && value.equals(((DateTime) o).value);
	}

	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}
}
