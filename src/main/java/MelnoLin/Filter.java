package MelnoLin;

/** Another name of Expression: a condition of a statement. */
public interface Filter extends Predicate {
}
