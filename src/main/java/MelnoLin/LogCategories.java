package MelnoLin;

/** The categories of the session's log messages; MessageCodes is another name. */
public class LogCategories {
	public static final String FUNCTIONS = "Functions";
	public static final String FUNCTION_ERROR = FUNCTIONS;
}
