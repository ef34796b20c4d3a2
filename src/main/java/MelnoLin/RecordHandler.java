package MelnoLin;

/** Takes what a DelimitedParser reads: a header's column names, each record, the end of the text. */
public interface RecordHandler {
	void onHeader(String column);

	void onRecord(String value);

	void onEnd();
}
