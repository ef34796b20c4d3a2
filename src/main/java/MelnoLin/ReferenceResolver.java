package MelnoLin;

/**
 * Resolves a qualified column reference (table.column, alias.column) to the column of the one
 * table the statement reads: the qualifier is dropped (MatchingVisitor has checked that it names
 * that table).
 */
public class ReferenceResolver implements ExpressionRewriteRule {
	@Override
	public boolean matches(SqlNode entity) {
		return entity instanceof Column && ((Column) entity).getQualifier() != null;
	}

	@Override
	public Expression rewrite(SqlNode entity) {
		Column c = (Column) entity;
		Column resolved = new Column(null, c.getColumnName());
		resolved.setAlias(c.getAlias());
		return resolved;
	}
}
