package MelnoLin;

import java.util.List;

/** Visits the expressions of a statement node and hands each query nested in them to the parent rule. */
public class ExpressionVisitor extends QueryVisitor {
	private final QueryVisitor owner;
	private final VisitorState state;
	private final VisitContext visitContext;

	public ExpressionVisitor(QueryVisitor parent, List<Exception> errors, VisitorState state, VisitContext context) {
		super(parent, errors);
		this.owner = parent;
		this.state = state;
		this.visitContext = context;
	}

	public void visit(QueryNode node) throws Exception {
		for (Object child : ((Node) node).getModifiers())
			if (child != null)
				visitExpression((Node) child);
	}

	private void visitExpression(Node node) throws Exception {
		if (node instanceof QueryStatement) {
			owner.visitNode(node, state, visitContext);
			return;
		}
		for (Object child : node.getModifiers())
			if (child != null)
				visitExpression((Node) child);
	}
}
