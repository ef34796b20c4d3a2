package MelnoLin;

/**
 * A node of a parsed SQL statement: a statement or an expression, with its child nodes (its
 * modifiers). QueryNode, SqlNode, SyntaxNode, FieldNode, ExpressionNode, ModifierNode and
 * ResultNode are its other names.
 */
public abstract class Node implements QueryNode, SqlNode, SyntaxNode, FieldNode, ExpressionNode, ModifierNode, ResultNode {
	/** The node as SQL text. */
	public abstract String toSql();

	/** The child nodes in a fresh list (an absent part is null); a leaf has none. */
	@Override
	public ModifierList getModifiers() {
		return new ModifierList();
	}

	/** Puts back the child nodes, in the order getModifiers gives them. */
	@Override
	public void setModifiers(ModifierList modifiers) {
	}

	/** The table that a statement reads; null for other nodes. */
	public MetaSource getSource() {
		return null;
	}

	protected static ModifierList listOf(Object... nodes) {
		ModifierList list = new ModifierList();
		for (Object n : nodes)
			list.add(n);
		return list;
	}

	@Override
	public String toString() {
		return toSql();
	}

	/** An identifier as SQL: plain when it is a simple word, else within brackets. */
	public static String identifier(String name) {
		return name.matches("[A-Za-z_][A-Za-z0-9_]*") && !SqlParser.isKeyword(name) ? name : "[" + name.replace("]", "]]") + "]";
	}
}
