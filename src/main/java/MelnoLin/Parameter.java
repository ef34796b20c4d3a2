package MelnoLin;

/** A parameter of a statement, ? or @name: its value comes with the statement's execution. */
public class Parameter extends Expression {
	private final String name;
	private final int index;

	/** name is null for ?; index is the position of the value given for it. */
	public Parameter(String name, int index) {
		this.name = name;
		this.index = index;
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public Object evaluate(EvaluationContext context) throws Exception {
		return context.getParameter(index, name == null ? "?" + (index + 1) : "@" + name);
	}

	@Override
	public String toSql() {
		return name == null ? "?" : "@" + name;
	}
}
