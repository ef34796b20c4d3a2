package MelnoLin;

/** The operation a request serves: SELECT, INSERT, UPDATE or DELETE; QueryType is another name. */
public class OperationType {
	public static final OperationType SELECT = new OperationType("SELECT");
	public static final OperationType INSERT = new OperationType("INSERT");
	public static final OperationType UPDATE = new OperationType("UPDATE");
	public static final OperationType DELETE = new OperationType("DELETE");

	private final String name;

	protected OperationType(String name) {
		this.name = name;
	}

	/** The operation of a statement of that type, null for EXECUTE. */
	public static OperationType of(StatementType type) {
		switch (type) {
		case SELECT: return SELECT;
		case INSERT: return INSERT;
		case UPDATE: return UPDATE;
		case DELETE: return DELETE;
		default: return null;
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
