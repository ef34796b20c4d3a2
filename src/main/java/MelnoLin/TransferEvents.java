package MelnoLin;

/**
 * The events a TransferComponent fires back to its owner: FTP status replies, data and the fields of
 * a decoded directory entry.
 */
public interface TransferEvents {
	default void onStatus(int statusId, String status) {}
	default void onData(byte[] data) {}
	default void onHeader(int statusId, String transferType, int transferredSize, String sessionMode, String userName, String fileName, int resumedSize) {}
}
