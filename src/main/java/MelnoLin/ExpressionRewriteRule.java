package MelnoLin;

/** A rule that replaces the expression nodes it matches; NodeRewriter applies it over a statement. */
public interface ExpressionRewriteRule {
	boolean matches(SqlNode entity);

	Expression rewrite(SqlNode entity) throws Exception;
}
