package MelnoLin;

/** A condition of the WHERE left for the engine to apply to the rows, and where it applies. */
public class ConditionEntry {
	private final Object condition;
	private final ConditionPosition position;

	public ConditionEntry(Object condition, ConditionPosition position) {
		this.condition = condition;
		this.position = position;
	}

	public Object getCondition() {
		return condition;
	}

	public ConditionPosition getPosition() {
		return position;
	}
}
