package MelnoLin;

/** The kinds of SQL statement. */
public enum StatementType {
	SELECT, INSERT, UPDATE, DELETE, EXECUTE
}
