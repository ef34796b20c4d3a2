package MelnoLin;

/** Markers of the condition list; NONE stands for a condition the request already took. */
public class ConditionConstants {
	public static final Object NONE = new Object();
}
