package MelnoLin;

/**
 * Takes what a delimited text parser reads: each record (DelimitedParser gives its first field),
 * the end of the text, and the column names of a header line for a parser that reads one.
 */
public interface RecordHandler {
	void onHeader(String column);

	void onRecord(String value);

	void onEnd();
}
