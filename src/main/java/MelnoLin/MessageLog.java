package MelnoLin;

import java.io.PrintStream;
import java.text.MessageFormat;

/**
 * The session's log: writes a message whose level is at most the verbosity, as one line
 * "category: text", to its stream (none when no log file is set).
 */
public class MessageLog implements ScriptLogger {
	private final PrintStream out;
	private final int verbosity;

	public MessageLog(PrintStream out, int verbosity) {
		this.out = out;
		this.verbosity = verbosity;
	}

	@Override
	public void log(int level, String category, String format, Object... args) {
		if (out == null || level > verbosity)
			return;
		out.println(category + ": " + MessageFormat.format(format, args));
		out.flush();
	}
}
