/*
 * Adds no behavior: the constructor passes its operands straight to Comparison.
 */
package MelnoLin;

/** Another name of Comparison. */
public class ComparisonExpression extends Comparison {
	public ComparisonExpression(Expression left, Operator operator, Expression right) {
		super(left, operator, right);
	}
}
