/*
 * Adds a writeLine helper to TextWriter that writes text followed by a line break; the no-argument
 * constructor passes a null sink.
 */
package MelnoLin;

public class TextAppender extends TextWriter
{
    public TextAppender() {
        this(null);
    }
    
    public TextAppender(final OutputSink sink) {
        super(sink);
    }
    
    public void writeLine(final String s) {
        this.write(s);
        this.newLine();
    }
}
