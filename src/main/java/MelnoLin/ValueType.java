package MelnoLin;

/** The types of a Value. */
public enum ValueType {
	DATETIME
}
