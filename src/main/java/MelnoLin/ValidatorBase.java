package MelnoLin;

import java.util.List;

/**
 * Base of the engine's validation and rewrite rules: run walks a statement and hands each
 * statement node that the rule accepts to visitTable; a rule adds what it finds wrong to errors.
 */
public abstract class ValidatorBase {
	protected final RuleType ruleInfo;
	protected final ValidationContext context;
	protected final List<Exception> errors;

	protected ValidatorBase(RuleType rule, ValidationContext context, List<Exception> errors) {
		this.ruleInfo = rule;
		this.context = context;
		this.errors = errors;
	}

	/** Runs the rule on the statement node and the queries inside it (both sides of a UNION, INSERT's SELECT). */
	public void run(QueryStatement node, VisitContext visit) {
		if (accepts((QueryNode) node))
			visitTable(node, visit);
		if (node instanceof UnionStatement) {
			run(((UnionStatement) node).getLeft(), visit);
			run(((UnionStatement) node).getRight(), visit);
		} else if (node instanceof DataStatement && ((DataStatement) node).getSource() != null) {
			run(((DataStatement) node).getSource(), visit);
		}
	}

	/** Visits a statement node that the rule accepts; a rule that works on statements overrides it. */
	public void visitTable(QueryNode t, VisitContext context) {
	}

	/** Whether the rule takes this statement node; none by default. */
	protected boolean accepts(QueryNode t) {
		return false;
	}
}
