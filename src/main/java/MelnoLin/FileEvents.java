package MelnoLin;

/** The events a FileComponent fires back to its owner: a decoded entry and the server's messages. */
public interface FileEvents {
	default void onFile(byte[] data, String boundary, String contentType, String fileName, boolean[] flagFiles) {}
	default void onMessage(String msg) {}
}
