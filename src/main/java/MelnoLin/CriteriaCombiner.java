package MelnoLin;

import java.util.ArrayList;
import java.util.List;

/**
 * Combines the equality criteria on one column within an OR of a statement's WHERE into one IN:
 * x = 1 OR y = 2 OR x = 3 becomes x IN (1, 3) OR y = 2. Only comparisons of a column with
 * constants are combined; the rows that match stay the same.
 */
public class CriteriaCombiner extends BaseVisitor {
	private final SyntaxNode root;

	public CriteriaCombiner(BaseVisitor parent, List<Exception> errors, SyntaxNode root) {
		super(parent, errors);
		this.root = root;
	}

	/** Combines the criteria of the statement node (the root when node is null). */
	public void combine(SyntaxNode node, RuleType ruleType, ValidationRule rule) {
		QueryStatement statement = (QueryStatement) (node != null ? node : root);
		if (statement.getWhere() != null)
			statement.setWhere(combine(statement.getWhere()));
	}

	private Expression combine(Expression e) {
		if (e instanceof LogicalGroup && ((LogicalGroup) e).getOperator() == LogicalOp.Or) {
			List<Expression> leaves = new ArrayList<Expression>();
			collect(e, leaves);
			boolean[] used = new boolean[leaves.size()];
			List<Filter> items = new ArrayList<Filter>();
			for (int i = 0; i < leaves.size(); i++) {
				if (used[i])
					continue;
				Expression leaf = leaves.get(i);
				Column column = equalityColumn(leaf);
				if (column == null) {
					items.add(combine(leaf));
					continue;
				}
				ExpressionList values = new ExpressionList();
				int count = 0;
				for (int j = i; j < leaves.size(); j++) {
					Column c = used[j] ? null : equalityColumn(leaves.get(j));
					if (c != null && sameColumn(c, column)) {
						Expression value = ((Comparison) leaves.get(j)).getRight();
						if (value instanceof InList)
							values.addAll(((InList) value).getItems());
						else
							values.add(value);
						used[j] = true;
						count++;
					}
				}
				items.add(count > 1 ? new Comparison(column, Operator.IN, new InList(values)) : leaf);
			}
			return (Expression) FilterFactory.combine(items, LogicalOp.Or);
		}
		if (e instanceof LogicalGroup || e instanceof Negation) {
			ModifierList parts = e.getModifiers();
			for (int i = 0; i < parts.size(); i++)
				parts.set(i, combine((Expression) parts.get(i)));
			e.setModifiers(parts);
		}
		return e;
	}

	private static void collect(Expression e, List<Expression> leaves) {
		if (e instanceof LogicalGroup && ((LogicalGroup) e).getOperator() == LogicalOp.Or) {
			collect(((LogicalGroup) e).getLeft(), leaves);
			collect(((LogicalGroup) e).getRight(), leaves);
		} else {
			leaves.add(e);
		}
	}

	/** The column of column = constant or column IN (constants), else null. */
	private static Column equalityColumn(Expression e) {
		if (!(e instanceof Comparison))
			return null;
		Comparison c = (Comparison) e;
		boolean equality = c.getOperator() == Operator.EQUAL || c.getOperator() == Operator.IN;
		return equality && c.getLeft() instanceof Column && c.getRight().isConstant() ? (Column) c.getLeft() : null;
	}

	private static boolean sameColumn(Column a, Column b) {
		return a.getColumnName().equalsIgnoreCase(b.getColumnName())
				&& (a.getQualifier() == null ? b.getQualifier() == null : a.getQualifier().equalsIgnoreCase(b.getQualifier()));
	}
}
