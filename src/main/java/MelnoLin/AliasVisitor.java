package MelnoLin;

import java.util.List;

/** Runs an AliasRenamer over a statement's query; what goes wrong is added to the error list. */
public class AliasVisitor {
	private final AliasRenamer renamer;
	private final List<Exception> errors;

	public AliasVisitor(AliasRenamer renamer, List<Exception> errors) {
		this.renamer = renamer;
		this.errors = errors;
	}

	public void visit(ScriptStatement statement, List<Exception> errors, ValidationContext context) {
		try {
			renamer.visitNode(((SqlStatement) statement).getQuery(), context, context);
		} catch (Exception e) {
			(errors != null ? errors : this.errors).add(e);
		}
	}
}
