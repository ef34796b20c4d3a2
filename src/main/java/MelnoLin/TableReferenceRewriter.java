package MelnoLin;

import java.util.List;

/** Points a SELECT that names no table at a table: the one given, or the one-row dummy table. */
public class TableReferenceRewriter {
	protected final ValidatorBase parent;
	protected final List<Exception> errors;

	public TableReferenceRewriter(ValidatorBase parent, List<Exception> errors) {
		this.parent = parent;
		this.errors = errors;
	}

	public void rewrite(QueryNode node, String tableName, VisitContext context) {
		if (node instanceof SelectStatement && ((SelectStatement) node).getTableName() == null)
			((SelectStatement) node).setTableName(tableName != null ? tableName : DummyTable.NAME);
	}
}
