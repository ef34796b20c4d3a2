package MelnoLin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.TimeZone;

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

	public int getHour() {
		return value.getHour();
	}

	public int getMinute() {
		return value.getMinute();
	}

	public int getSecond() {
		return value.getSecond();
	}

	public int getMillisecond() {
		return value.getNano() / 1000000;
	}

	/** The time as milliseconds since 1970, read as UTC. */
	public long getTime() {
		return value.toInstant(ZoneOffset.UTC).toEpochMilli();
	}

	/** The time (as UTC) in a DateTimeFormatter pattern; an offset letter writes UTC's. */
	public String format(String pattern) {
		return value.atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern(pattern));
	}

	/**
	 * Reads ISO 8601 text with an offset (moved to UTC with toUtc, else its own clock time) or the
	 * forms parse(text) reads; dateOnly keeps the date only.
	 */
	public static DateTime parse(String text, boolean dateOnly, boolean toUtc) {
		DateTime t;
		try {
			OffsetDateTime o = OffsetDateTime.parse(text.trim());
			if (toUtc)
				o = o.withOffsetSameInstant(ZoneOffset.UTC);
			t = new DateTime(o.getYear(), o.getMonthValue(), o.getDayOfMonth(), o.getHour(), o.getMinute(), o.getSecond());
		} catch (DateTimeParseException e) {
			t = parse(text);
		}
		return dateOnly ? new DateValue(t.getYear(), t.getMonth(), t.getDay()) : t;
	}

	/** The clock time in the zone (an id such as America/Los_Angeles) at the moment, in milliseconds since 1970. */
	public static DateTime inTimeZone(long time, String zone) {
		LocalDateTime v = LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(time), java.time.ZoneId.of(zone));
		return new DateTime(v.getYear(), v.getMonthValue(), v.getDayOfMonth(), v.getHour(), v.getMinute(), v.getSecond());
	}

	/** This time, read as UTC, as the clock time in the zone. */
	public DateTimeValue inTimeZone(TimeZone zone) {
		LocalDateTime v = LocalDateTime.ofInstant(value.toInstant(ZoneOffset.UTC), zone.toZoneId());
		return new DateTimeValue(v.getYear(), v.getMonthValue(), v.getDayOfMonth(), v.getHour(), v.getMinute(), v.getSecond());
	}

	/** The time zone of an id (America/Los_Angeles, UTC); an unknown id is an error. */
	public static TimeZone findTimeZone(String id) throws ConnectorException {
		try {
			return TimeZone.getTimeZone(java.time.ZoneId.of(id));
		} catch (RuntimeException e) {
			throw new ConnectorException("The time zone " + id + " is not known.", e);
		}
	}
}
