package MelnoLin;

/** Another name of Expression as a condition that a request may take. */
public interface Condition extends Filter {
	Expression getExpression();
}
