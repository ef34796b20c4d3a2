package MelnoLin;

import java.util.List;

/**
 * Base of the engine's validation and rewrite rules (BaseVisitor, QueryVisitor, RewriteVisitor and
 * ScriptValidator are its other names). run hands a statement to the hooks that a rule overrides:
 * validate (the whole statement, when shouldValidate), visitNode and visit(Node, ...) (the top
 * statement node), then for each statement node visitTable (when accepts it), visit(SyntaxNode,
 * ...) (when accepts it), rewriteNode (also for each assignment), and visit(FieldNode, ...) for
 * each expression node that matches. A rule adds what it finds wrong to its error list, which
 * errors, exceptions, script and criteria all name.
 */
public abstract class ValidatorBase {
	protected final RuleType ruleInfo;
	protected final ValidationContext context;
	protected final ValidatorBase parent;
	protected final MetadataProvider dataSource;
	protected final List<Exception> errors;
	protected final List<Exception> exceptions;
	protected final List<Exception> script;
	protected final List<Exception> criteria;

	protected ValidatorBase(RuleType rule, ValidationContext context, List<Exception> errors) {
		this(rule, context, null, null, errors);
	}

	protected ValidatorBase(DataSourceInfo dataSource, ValidationContext context, List<Exception> errors) {
		this(RuleType.MatchColumns, context, null, dataSource, errors);
	}

	protected ValidatorBase(ValidatorBase parent, List<Exception> errors) {
		this(parent == null ? null : parent.ruleInfo, parent == null ? null : parent.context, parent, null, errors);
	}

	private ValidatorBase(RuleType rule, ValidationContext context, ValidatorBase parent, MetadataProvider dataSource, List<Exception> errors) {
		this.ruleInfo = rule;
		this.context = context;
		this.parent = parent;
		this.dataSource = dataSource;
		this.errors = errors;
		this.exceptions = errors;
		this.script = errors;
		this.criteria = errors;
	}

	/** Runs the rule on a statement; an error a hook throws is added to the error list. */
	public void run(SqlStatement statement, ValidationContext visit) {
		try {
			if (shouldValidate(statement))
				validate(statement, visit);
			visitNode(statement.getQuery(), visit, visit);
			visit((Node) statement.getQuery(), visit.getMetadata(), visit);
			walk(statement.getQuery(), visit);
		} catch (Exception e) {
			errors.add(e);
		}
	}

	private void walk(QueryStatement node, ValidationContext visit) throws Exception {
		visit.setCurrent(node);
		if (accepts((QueryNode) node))
			visitTable(node, visit);
		if (accepts((SyntaxNode) node))
			visit((SyntaxNode) node, ruleInfo);
		rewriteNode(node, visit, visit);
		if (node instanceof DataStatement)
			for (ColumnAssignment a : ((DataStatement) node).getAssignments())
				rewriteNode(a, visit, visit);
		for (Object child : node.getModifiers()) {
			if (child instanceof QueryStatement) {
				walk((QueryStatement) child, visit);
				visit.setCurrent(node);
			} else if (child != null) {
				visitFields((Node) child, visit);
			}
		}
	}

	private void visitFields(Node node, ValidationContext visit) throws Exception {
		if (matches((FieldNode) node))
			visit((FieldNode) node, visit);
		for (Object child : node.getModifiers()) {
			if (child instanceof QueryStatement) {
				QueryStatement current = visit.getCurrent();
				walk((QueryStatement) child, visit);
				visit.setCurrent(current);
			} else if (child != null) {
				visitFields((Node) child, visit);
			}
		}
	}

	// ---- hooks: each rule overrides those it works through; by default they take nothing

	/** Whether validate takes the whole statement. */
	protected boolean shouldValidate(ScriptStatement statement) {
		return false;
	}

	public void validate(ScriptStatement statement, ValidationContext context) {
	}

	/** Visits the top statement node. */
	public void visitNode(QueryNode node, VisitorState state, VisitContext context) throws Exception {
	}

	/** Visits the top statement node with the tables' columns. */
	public void visit(Node node, MetadataProvider meta, ParseContext context) throws Exception {
	}

	/** Whether visitTable takes this statement node. */
	protected boolean accepts(QueryNode t) {
		return false;
	}

	public void visitTable(QueryNode t, VisitContext context) {
	}

	/** Whether visit takes this statement node. */
	protected boolean accepts(SyntaxNode node) {
		return false;
	}

	public void visit(SyntaxNode node, ValidationRule rule) {
	}

	/** Rewrites a statement node or an assignment. */
	public void rewriteNode(SqlNode node, SourceContext source, RewriteState state) throws Exception {
	}

	/** Whether visit takes this expression node. */
	protected boolean matches(FieldNode child) {
		return false;
	}

	public void visit(FieldNode field, VisitParameter param) {
	}

	// ---- what the rules ask

	/** True for a statement node with a WHERE condition. */
	protected boolean isCriteria(SyntaxNode node) {
		return node instanceof QueryStatement && ((QueryStatement) node).getWhere() != null;
	}

	/** True for a column of the table (not *): a field to check. */
	protected boolean isCandidate(FieldNode child) {
		return child instanceof Column && !((Column) child).isStar();
	}

	/** True when a SELECT of the statement has a computed item without a name (an anonymous alias to give). */
	protected boolean hasAlias(ScriptStatement statement) {
		return hasAnonymous(((SqlStatement) statement).getQuery());
	}

	private static boolean hasAnonymous(QueryStatement q) {
		if (q instanceof UnionStatement)
			return hasAnonymous(((UnionStatement) q).getLeft()) || hasAnonymous(((UnionStatement) q).getRight());
		if (q instanceof SelectStatement)
			for (ColumnExpression e : ((SelectStatement) q).getColumns())
				if (!e.isPlainColumn() && !e.hasAlias())
					return true;
		return false;
	}
}
