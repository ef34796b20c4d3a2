package MelnoLin;

/** The validation and rewrite rules that the engine runs on every statement; ValidationRule is another name. */
public enum RuleType implements ValidationRule {
	DummyTable, MatchColumns, AnonymousAlias, CombineCriteria, IsNullCase, ReferenceRewrite, ConditionMerge
}
