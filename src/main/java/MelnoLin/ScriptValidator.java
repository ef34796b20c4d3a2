package MelnoLin;

import java.util.List;

/** Another name of ValidatorBase: a rule of the engine that validates whole statements. */
public abstract class ScriptValidator extends ValidatorBase {
	protected ScriptValidator(ValidationRule rule, ScriptSource source, List<Exception> errors) {
		super((RuleType) rule, (ValidationContext) source, errors);
	}
}
