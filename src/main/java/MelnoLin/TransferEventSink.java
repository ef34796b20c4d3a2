package MelnoLin;

/**
 * The events an As3Transport fires back to its session: status replies of the connection, transfers and
 * the disconnection.
 */
public interface TransferEventSink {
	default void onTransferEvent(String id, int length, String state) {}
	default void onStatusEvent(int status, String description) {}
	default void onTransferComplete(String id, String status, boolean body, long reason, String text) {}
	default void onStartTransfer(int direction) {}
	default void onDisconnected(int returnCode, String returnString) {}
	default void onEndTransfer(int status) {}
	default void onTransfer(int direction, long bytesTransferred, int length, byte[] data) {}
	default void onSslStatus(String message) {}
	default void onSslServerAuthentication(byte[] key, String algName, String keySize, String subAlgName, boolean[] accept) {}
	default void onCustomData(String name, byte[] data) {}
}
