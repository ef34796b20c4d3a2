package MelnoLin;

/** Where a TextWriter's text goes. */
public interface OutputSink {
	void write(String text);
}
