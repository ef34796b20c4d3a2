/*
 * Creates and configures a MimeComponent, passing itself to it. Each ProtocolEvents callback is
 * handed on to the ProtocolListener given at construction, or dropped when none was given.
 * decodeString is the only method that uses the component directly. It passes text through the
 * component and turns its checked errors into unchecked ones.
 */
package MelnoLin;

public class ListenerForwarder implements ProtocolEvents {

	/**
	 * Created once in the constructor and never replaced.
	 */
	private MimeComponent connection = null;
	private ProtocolListener listener = null;

	/**
	 * Builds a forwarder with no listener, so all events are dropped.
	 */
	public ListenerForwarder() {
		this(null);
	}

	public ListenerForwarder(ProtocolListener eventListener) {
		this(eventListener, null);
	}

	/**
	 * When holder is null, the forwarder itself is passed as the component's second argument.
	 */
	public ListenerForwarder(ProtocolListener eventListener, Object holder) {
		listener = eventListener;

		try {
			connection = new MimeComponent(this, (holder == null) ? this : holder);
			// initializing is raised around the configuration calls and lowered afterwards. The
			// lowering sits outside the try, so it runs even when a setter throws.
			connection.initializing = true;
			connection.setActive(false);
			connection.setTimeout(60);
			connection.setProtocolId(3305);

			connection.setEncoding("");
			connection.setMacAlgorithm("");
			connection.setCompression("");
			connection.setValidation(false);
		} catch (ComponentException e) {}
		connection.initializing = false;
	}

	/**
	 * Any ComponentException is wrapped in ComponentRuntimeException, so callers need no
	 * checked-exception handling but still see the failure.
	 */
	public String decodeString(String in) {
		try {
			return connection.decode(in);
		} catch (ComponentException e) {
			throw new ComponentRuntimeException(e);
		}
	}

	// Every event is passed on to the listener, if one is set
	@Override
	public void onAuthorization(String direction, String code, String location, int mask, int[] reasons, boolean[] handled, int[] confidence, String[] evidence) {
		// Arrays such as handled and reasons are passed on as the same objects, so anything the
		// listener stores in them is seen by the code that raised the event.
		if (listener != null)
			listener.onAuthorization(direction, code, location, mask, reasons, handled, confidence, evidence);
	}

	/**
	 * With no listener, the valid and handled arrays stay exactly as the caller passed them.
	 */
	@Override
	public void onRequestValidation(String direction, String code, String location, String verb, String hierarchy, boolean[] valid, String[] evidence, boolean[] handled, int[] reasons, String[] confidence) {
		if (listener != null)
			listener.onRequestValidation(direction, code, location, verb, hierarchy, valid, evidence, handled, reasons, confidence);
	}

	@Override
	public void onStatus(String direction, String code, int reason) {
		if (listener != null)
			listener.onStatus(direction, code, reason);
	}

	@Override
	public void onError(String direction, int reason, String cause) {
		if (listener != null)
			listener.onError(direction, reason, cause);
	}

	@Override
	public void onConfirm(String direction, int reason, boolean[] handled) {
		if (listener != null)
			listener.onConfirm(direction, reason, handled);
	}

	@Override
	public void onWarning(String direction, int reason, String cause) {
		if (listener != null)
			listener.onWarning(direction, reason, cause);
	}

	@Override
	public void onMessageInfo(String direction, String code, String location, String verb, String hierarchy, String loc2, int status, String description, String[] handled, String reason, int confidence) {
		if (listener != null)
			listener.onMessageInfo(direction, code, location, verb, hierarchy, loc2, status, description, handled, reason, confidence);
	}

	@Override
	public void onTransferStart(String direction, int reason, String cause, String stage, String hierarchy, String activities, String location, int status, String description, long position, String endPos, boolean[] custom) {
		if (listener != null)
			listener.onTransferStart(direction, reason, cause, stage, hierarchy, activities, location, status, description, position, endPos, custom);
	}

	@Override
	public void onDisconnected(String direction, int reason, String cause) {
		if (listener != null)
			listener.onDisconnected(direction, reason, cause);
	}

	@Override
	public void onLog(String direction, int reason, String cause, String detail) {
		if (listener != null)
			listener.onLog(direction, reason, cause, detail);
	}

	@Override
	public void onDataReceived(String direction, int reason, byte[] handled, int size, String attributes) {
		if (listener != null)
			listener.onDataReceived(direction, reason, handled, size, attributes);
	}

	@Override
	public void onReady(String direction) {
		if (listener != null)
			listener.onReady(direction);
	}

	@Override
	public void onCertificateCheck(String direction, byte[] data, String status, String protocol, String code, boolean[] evidence) {
		if (listener != null)
			listener.onCertificateCheck(direction, data, status, protocol, code, evidence);
	}

	@Override
	public void onParameterRequest(String direction, String code, String location, int[] reasons, String[] names, String[] values, String[] evidence) {
		if (listener != null)
			listener.onParameterRequest(direction, code, location, reasons, names, values, evidence);
	}

	@Override
	public void onProperty(String direction, String code) {
		if (listener != null)
			listener.onProperty(direction, code);
	}

	@Override
	public void onRecipientInfo(String direction, int reason, String[] evidence, String stage, String hierarchy, String activities, String location) {
		if (listener != null)
			listener.onRecipientInfo(direction, reason, evidence, stage, hierarchy, activities, location);
	}

	@Override
	public void onTransferData(String direction, int reason, String cause, String detail, String stage, String hierarchy, String activities, long position, byte[] data) {
		if (listener != null)
			listener.onTransferData(direction, reason, cause, detail, stage, hierarchy, activities, position, data);
	}
}
