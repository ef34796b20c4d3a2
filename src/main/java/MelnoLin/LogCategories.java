package MelnoLin;

/** The categories of the session's log messages; MessageCodes and LogMessages are other names. */
public class LogCategories {
	public static final String FUNCTIONS = "Functions";
	public static final String FUNCTION_ERROR = FUNCTIONS;
	public static final String RECORD_FAILED = "Record failed";
}
