package MelnoLin;

/** A DelimitedParser of CSV text: records by line, fields by the delimiter (a comma). */
public class CsvRecordParser extends DelimitedParser {
	public CsvRecordParser(RecordHandler handler, String delimiter, TriState quoting) {
		super(handler, delimiter, quoting);
	}
}
