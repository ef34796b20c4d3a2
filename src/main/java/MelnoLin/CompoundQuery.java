package MelnoLin;

/** Another name of UnionStatement: two queries whose rows are joined. */
public interface CompoundQuery extends SelectQuery {
	QueryStatement getLeft();

	QueryStatement getRight();
}
