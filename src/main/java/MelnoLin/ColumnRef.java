package MelnoLin;

/** Another name of Literal: a constant value in a statement. */
public interface ColumnRef {
	Object getValue();
}
