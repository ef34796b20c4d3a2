package MelnoLin;

/** Another name of RuleType, the rules of the engine. */
public interface ValidationRule {
	RuleType AnonymousAlias = RuleType.AnonymousAlias;
}
