package MelnoLin;

/** What an endpoint's reader or writer hands out: a Value. */
public interface DataChannel {
	Object getValue();
}
