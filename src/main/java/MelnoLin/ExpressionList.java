package MelnoLin;

/** Another name of ColumnList: the arguments of a call, where an entry may be null. */
public class ExpressionList extends ColumnList<Object> {
}
