package MelnoLin;

/** Another name of DateTime: a date and time of day. */
public class DateTimeValue extends DateTime {
	public DateTimeValue(int year, int month, int day) {
		super(year, month, day);
	}

	public DateTimeValue(int year, int month, int day, int hour, int minute, int second) {
		super(year, month, day, hour, minute, second);
	}
}
