package MelnoLin;

import java.util.List;

/** Another name of ValidatorBase: a rule of the engine made with its parent rule and error list. */
public abstract class QueryVisitor extends ValidatorBase {
	protected QueryVisitor(QueryVisitor parent, List<Exception> errors) {
		super(parent, errors);
	}
}
