/*
 * Declares the callbacks a component can raise toward its owner, each with an empty default body,
 * so an owner overrides only those it handles. MimeComponent fires only onDataReceived and
 * onError, passing its encoding as the first argument and its protocol id as the reason.
 */
package MelnoLin;

/** The events a MimeComponent fires back to its owner. */
public interface ProtocolEvents {
	default void onAuthorization(String direction, String code, String location, int mask, int[] reasons, boolean[] handled, int[] confidence, String[] evidence) {}
	default void onRequestValidation(String direction, String code, String location, String verb, String hierarchy, boolean[] valid, String[] evidence, boolean[] handled, int[] reasons, String[] confidence) {}
	default void onStatus(String direction, String code, int reason) {}
	/**
	 * MimeComponent passes the caught exception's message as cause and then throws
	 * ComponentException whatever the handler does.
	 */
	default void onError(String direction, int reason, String cause) {}
	default void onConfirm(String direction, int reason, boolean[] handled) {}
	default void onWarning(String direction, int reason, String cause) {}
	default void onMessageInfo(String direction, String code, String location, String verb, String hierarchy, String loc2, int status, String description, String[] handled, String reason, int confidence) {}
	default void onTransferStart(String direction, int reason, String cause, String stage, String hierarchy, String activities, String location, int status, String description, long position, String endPos, boolean[] custom) {}
	default void onDisconnected(String direction, int reason, String cause) {}
	default void onLog(String direction, int reason, String cause, String detail) {}
	/**
	 * MimeComponent sends the decoded bytes and their length, with attributes holding the hex
	 * digest under its MAC algorithm, or an empty string when none is set.
	 */
	default void onDataReceived(String direction, int reason, byte[] handled, int size, String attributes) {}
	default void onReady(String direction) {}
	default void onCertificateCheck(String direction, byte[] data, String status, String protocol, String code, boolean[] evidence) {}
	default void onParameterRequest(String direction, String code, String location, int[] reasons, String[] names, String[] values, String[] evidence) {}
	default void onProperty(String direction, String code) {}
	default void onRecipientInfo(String direction, int reason, String[] evidence, String stage, String hierarchy, String activities, String location) {}
	default void onTransferData(String direction, int reason, String cause, String detail, String stage, String hierarchy, String activities, long position, byte[] data) {}
}
