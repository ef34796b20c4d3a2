package MelnoLin;

import java.sql.Timestamp;

/** Turns the engine's DateTime into the JDBC value of a TIMESTAMP column. */
public class DateConverter {
	public Timestamp convert(DateTime value) {
		return Timestamp.valueOf(value.toLocalDateTime());
	}
}
