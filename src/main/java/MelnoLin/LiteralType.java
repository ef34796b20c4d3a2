package MelnoLin;

/** The kinds of SQL literal. */
public enum LiteralType {
	STRING, NUMBER, BOOLEAN, NULL
}
