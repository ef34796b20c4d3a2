package MelnoLin;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Splits delimited text, written to it in pieces, into records (lines ended by CR, LF or CRLF) and
 * their fields (split by the delimiter). Unless quoting is FALSE, a field that starts with a double
 * quote runs to the closing quote and may hold the delimiter, line breaks and "" for a quote. The
 * first field of each record that is not blank goes to the handler's onRecord; flush ends the
 * last record, close also calls onEnd.
 */
public class DelimitedParser extends Writer {
	public enum TriState {
		FALSE, TRUE, DEFAULT
	}

	private final RecordHandler handler;
	private final String delimiter;
	private final boolean quoting;
	private final StringBuilder field = new StringBuilder();
	private final List<String> fields = new ArrayList<String>();
	private int unquotedFrom;
	private boolean inQuotes, afterQuote, afterCR;

	public DelimitedParser(RecordHandler handler, String delimiter, TriState quoting) {
		this.handler = handler;
		this.delimiter = delimiter;
		this.quoting = quoting != TriState.FALSE;
	}

	@Override
	public void write(char[] text, int offset, int count) {
		for (int i = offset; i < offset + count; i++) {
			char c = text[i];
			boolean quoteBefore = afterQuote;
			afterQuote = false;
			if (inQuotes) {
				inQuotes = c != '"';
				afterQuote = !inQuotes;
				if (inQuotes)
					field.append(c);
				else
					unquotedFrom = field.length();
			} else if (quoteBefore && c == '"') {
				field.append(c);
				inQuotes = true;
			} else if (quoting && c == '"' && field.length() == 0) {
				inQuotes = true;
			} else if (c == '\r' || c == '\n') {
				if (c == '\r' || !afterCR)
					endRecord();
			} else {
				field.append(c);
				if (field.length() - delimiter.length() >= unquotedFrom && field.substring(field.length() - delimiter.length()).equals(delimiter)) {
					fields.add(field.substring(0, field.length() - delimiter.length()));
					field.setLength(0);
					unquotedFrom = 0;
				}
			}
			afterCR = c == '\r';
		}
	}

	private void endRecord() {
		fields.add(field.toString());
		field.setLength(0);
		unquotedFrom = 0;
		if (fields.size() > 1 || fields.get(0).length() > 0)
			handler.onRecord(fields.get(0));
		fields.clear();
	}

	/** Ends the record not yet ended by a line break. */
	@Override
	public void flush() {
		if (field.length() > 0 || !fields.isEmpty())
			endRecord();
	}

	@Override
	public void close() {
		flush();
		handler.onEnd();
	}
}
