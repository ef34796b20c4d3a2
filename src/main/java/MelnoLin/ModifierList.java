package MelnoLin;

/** Another name of ExpressionList: the child nodes of a node, where an entry may be null. */
public class ModifierList extends ExpressionList {
}
