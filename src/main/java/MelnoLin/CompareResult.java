package MelnoLin;

/** How a first value compares with a second. */
public enum CompareResult {
	LESS, EQUAL, GREATER, NOT_COMPARABLE
}
