package MelnoLin;

/** Another name of Expression as a select item, read by its name. */
public interface ColumnExpr extends ColumnExpression {
	String getName();
}
