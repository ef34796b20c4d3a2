package MelnoLin;

/** A value of the engine with its type, as a variable's reader gives it. */
public class Value implements DataChannel {
	private final ValueType type;
	private final Object value;

	public Value(ValueType type, Object value) {
		this.type = type;
		this.value = value;
	}

	public ValueType getType() {
		return type;
	}

	@Override
	public Object getValue() {
		return value;
	}
}
