package MelnoLin;

/** Another name of Expression (with Filter and Condition): a condition or value of a statement. */
public interface Predicate {
	boolean isConstant();
}
