package MelnoLin;

/** The granularity of a stats request; NONE when the criteria name none. */
public enum Granularity {
	NONE, TOTAL, DAY, HOUR, LIFETIME
}
