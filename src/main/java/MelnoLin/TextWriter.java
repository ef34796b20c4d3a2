package MelnoLin;

/**
 * A JSON value read by path (a pipeline field) that also writes text to a sink; with no sink the
 * text is kept and toString gives it.
 */
public class TextWriter extends JsonPathNode {
	private final OutputSink sink;
	private final StringBuilder text = new StringBuilder();

	public TextWriter(OutputSink sink) {
		this.sink = sink;
	}

	public void write(String s) {
		if (sink != null)
			sink.write(s);
		else
			text.append(s);
	}

	public void newLine() {
		write(System.lineSeparator());
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
