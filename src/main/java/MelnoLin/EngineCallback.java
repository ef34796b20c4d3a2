package MelnoLin;

/**
 * The events an engine fires back to its owner. Engine fires status and progress, ScriptEngine the
 * message, data and certificate events; each owner overrides the ones its engine fires.
 */
interface EngineCallback {
    default void onStatus(int status, String message) {}
    default void onProgress(long position, int max) {}
    default void onMessage(int length, String hex) {}
    default void onNamedMessage(String buffer, int rows, String length) {}
    default void onWarning(int length, String bytes) {}
    default void onError(int bytesToSkip, String hostname) {}
    default void onMessageDetail(int method, String requestHeader, String retval) {}
    default void onProgress(int method, int flags, int length, int offset) {}
    default void onDataReceived(int flags, String type, int length, byte[] aset, boolean negative, boolean roundSeconds) {}
    default void onDataSent(int flags, String type, int length, byte[] aset, boolean negative, boolean roundSeconds) {}
    default void onFinished() {}
    default void onCertificate(byte[] rows, String length, String size, String baseType, boolean[] baseCurrencyShouldAlwaysRound) {}
    default void onStatus(String value) {}
    default void onRange(String name, int rows, int size) {}
    default void onCount(String id, int length) {}
}
