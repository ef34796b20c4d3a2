package MelnoLin;

/** Another name of MessageLog, the session's log. */
public interface ScriptLogger {
	void log(int level, String category, String format, Object... args);
}
