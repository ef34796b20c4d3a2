package MelnoLin;

/** Writes what a script logs (_log) to the connection's log: errors and warnings at verbosity 1, info at 2. */
class LogWriter {
	private final ScriptLogger log;

	LogWriter(ScriptLogger log) {
		this.log = log;
	}

	public void write(String sessionId, String level, String text) {
		int verbosity = "error".equals(level) || "warning".equals(level) ? 1 : 2;
		log.log(verbosity, "Script", "[{0}] {1}: {2}", sessionId, level, text);
	}
}
