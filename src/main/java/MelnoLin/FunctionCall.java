package MelnoLin;

/** Another name of FunctionColumn: a function call, CASE or CAST in a statement. */
public class FunctionCall extends FunctionColumn {
	public FunctionCall(String name, ExpressionList arguments) {
		this(name, null, arguments);
	}

	public FunctionCall(String name, String alias, ExpressionList arguments) {
		super(null, alias, name, false, arguments, null);
	}
}
