package MelnoLin;

import java.util.List;

/** Another name of ValidatorBase: a rule of the engine made with its parent rule and error list. */
public abstract class BaseVisitor extends ValidatorBase {
	protected BaseVisitor(BaseVisitor parent, List<Exception> errors) {
		super(parent, errors);
	}
}
