package MelnoLin;

import java.util.ArrayList;

/** A list of the expressions of a statement (select items, arguments); ExpressionList is its untyped form. */
public class ColumnList<T> extends ArrayList<T> {
}
