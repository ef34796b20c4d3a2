package MelnoLin;

/**
 * A node of a parsed SQL statement: a statement or an expression. QueryNode, ExpressionNode,
 * ModifierNode and ResultNode are its other names.
 */
public abstract class Node implements QueryNode, ExpressionNode, ModifierNode, ResultNode {
	/** The node as SQL text. */
	public abstract String toSql();

	@Override
	public String toString() {
		return toSql();
	}

	/** An identifier as SQL: plain when it is a simple word, else within brackets. */
	public static String identifier(String name) {
		return name.matches("[A-Za-z_][A-Za-z0-9_]*") && !SqlParser.isKeyword(name) ? name : "[" + name.replace("]", "]]") + "]";
	}
}
