package MelnoLin;

/** How a LogicalGroup joins its two conditions. */
public enum LogicalOp {
	Unknown, And, Or
}
