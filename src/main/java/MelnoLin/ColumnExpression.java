package MelnoLin;

/** Another name of Expression: a select item with its qualifier and alias. */
public interface ColumnExpression {
	String getQualifier();

	boolean isPlainColumn();

	String getAlias();

	boolean hasAlias();

	String getLabel();

	String toSql();

	Object evaluate(EvaluationContext context) throws Exception;
}
