package MelnoLin;

/**
 * The events a SessionComponent fires back to its owner: the FileEvents, FTP status replies, and the
 * owner fields of a decoded entry.
 */
public interface SessionEvents extends FileEvents {
	default void onStatus(int statusId, String status) {}
	default void onInfo(int statusId, String userName, String attendeeName) {}
	default void onFlags(String sessionName, boolean[] flags) {}
}
