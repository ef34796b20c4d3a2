package MelnoLin;

/** The validation and rewrite rules that the engine runs on every statement. */
public enum RuleType {
	DummyTable
}
