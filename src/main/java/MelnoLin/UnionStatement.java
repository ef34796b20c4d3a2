package MelnoLin;

/** left UNION [ALL] right: the rows of both, without repeats unless ALL. */
public class UnionStatement extends QueryStatement implements CompoundQuery {
	private final QueryStatement left;
	private final QueryStatement right;
	private final boolean all;

	public UnionStatement(QueryStatement left, QueryStatement right, boolean all) {
		this.left = left;
		this.right = right;
		this.all = all;
	}

	@Override
	public StatementType getType() {
		return StatementType.SELECT;
	}

	@Override
	public QueryStatement getLeft() {
		return left;
	}

	@Override
	public QueryStatement getRight() {
		return right;
	}

	@Override
	public ModifierList getModifiers() {
		return listOf(left, right);
	}

	/** The table of the left-most SELECT. */
	@Override
	public MetaSource getSource() {
		return left.getSource();
	}

	public boolean isAll() {
		return all;
	}

	@Override
	public String toSql() {
		return left.toSql() + (all ? " UNION ALL " : " UNION ") + right.toSql();
	}
}
