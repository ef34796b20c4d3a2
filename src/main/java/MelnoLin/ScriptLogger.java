package MelnoLin;

/** Another name of MessageLog, the session's log. */
public interface ScriptLogger {
	void log(int level, String category, String format, Object... args);

	/** Logs the error's message under the category. */
	default void log(int level, String category, Throwable error) {
		log(level, category, "{0}", ErrorMessages.describe(error));
	}
}
