package MelnoLin;

/** Another name of Node, a node of a parsed SQL statement (a field when it is a Column). */
public interface FieldNode {
}
