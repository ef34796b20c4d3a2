package MelnoLin;

import java.text.MessageFormat;

/**
 * Builds the provider's error messages and the exceptions that carry them. ErrorFactory,
 * FunctionErrors, ErrorText and Exceptions are other names of this class.
 */
public class ErrorMessages {
	/** The error of a layer ("Function", ...): the text with its {n} holes filled from args. */
	public static ConnectorException createException(String layer, String text, Object[] args) {
		String message = args == null || args.length == 0 ? text : formatText(text, args);
		return new ConnectorException(layer == null ? message : layer + ": " + message);
	}

	public static ConnectorException create(String layer, String text, Object[] args) {
		return createException(layer, text, args);
	}

	/** An error of the SQL engine (or of a statement the provider cannot answer as asked) with that message. */
	public static QueryException create(String text) {
		return new QueryException(text);
	}

	/** The text of a message as the user reads it. */
	public static String getText(String text) {
		return text;
	}

	public static String localize(String text) {
		return getText(text);
	}

	/** Fills the {0}, {1} ... holes of the text; a quote in the text stays as it is. */
	public static String formatText(String text, Object[] args) {
		return MessageFormat.format(text.replace("'", "''"), args);
	}

	public static String format(String text, Object[] args) {
		return formatText(text, args);
	}

	/** One line telling what went wrong: the message, or the error's kind when it has none. */
	public static String describe(Throwable e) {
		return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
	}

	public static String of(Throwable e) {
		return describe(e);
	}

	/** An error of the WHERE criteria a table needs. */
	public static QueryException criteriaError(String text) {
		return new QueryException(getText(text));
	}

	/** An error of the connection's settings. */
	public static ApiException configurationError(String text) {
		return new ApiException(getText(text));
	}

	/** An error as a ScriptException, with the message of the original. */
	public static ScriptException wrap(Throwable e) {
		return e instanceof ScriptException ? (ScriptException) e : new ScriptException(describe(e));
	}
}
