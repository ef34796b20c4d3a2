package MelnoLin;

/** Where a condition left for the engine applies. */
public enum ConditionPosition {
	Where
}
