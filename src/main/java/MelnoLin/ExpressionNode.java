package MelnoLin;

/** Another name of Node, a node of a parsed SQL statement. */
public interface ExpressionNode {
}
