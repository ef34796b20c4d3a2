package MelnoLin;

/** Another name of FunctionColumn: a function call, CASE or CAST. */
public interface FunctionExpr {
	ExpressionList getArguments();
}
