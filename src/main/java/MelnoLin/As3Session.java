/*
 * Wraps an As3Transport behind the ConnectionSettings interface. Connection, host, port, firewall,
 * timeout and SSL calls are handed to the transport. The TransferEventSink callbacks are forwarded
 * to an As3EventListener when one was supplied. getOrSetProperty reads or writes named properties:
 * it keeps a few flags locally and passes any other name to the transport. reset swaps in a fresh
 * transport configured like the constructor's, so settings held by the old transport do not carry
 * over.
 */
package MelnoLin;

public class As3Session extends MessageComponent implements ConnectionSettings, TransferEventSink {

	private As3Transport transport = null;
	/**
	 * Stays null when the constructor's listener argument does not implement As3EventListener;
	 * every event callback then does nothing.
	 */
	private As3EventListener eventListener = null;
	private boolean connected = false;
	private boolean calculateProcessingPercentDone = false;
	private boolean logonAfterProcessing = false;

	/**
	 * The listener arrives as Object and is kept only if it implements As3EventListener.
	 * Exceptions from the initial transport configuration are swallowed, so construction succeeds
	 * with whatever settings took effect.
	 */
	public As3Session(Object eventListener, Object onErrorListener) {
		super(new MessageCodec(), onErrorListener);

		setVersion("1.0");

		transport = new As3Transport(this, onErrorListener);

		try {
			transport.setTransferMode(2);
			transport.setSslProtocol(3);
			setTimeout(timeout);
		} catch (Exception e) {}

		if (eventListener instanceof As3EventListener)
			this.eventListener = (As3EventListener) eventListener;
	}

	/**
	 * A query returns the current value as text. A set stores the value and then returns the empty
	 * string. The two boolean flags render differently: CalculateProcessingPercentDone yields
	 * "true" or "false", while LogonAfterProcessing yields "True" or "False". Names not listed
	 * here go entirely to the transport, and its result is returned as is.
	 */
	@Override
	protected String getOrSetProperty(PropertyRequest jcProperty) {
		String as3StateConnection;
		if (jcProperty.hasName("LogFilename")) {
			if (jcProperty.isQuery())
				return getLogFilename();
			else
				setLogFilename(jcProperty.getStringValue());
		} else if (jcProperty.hasName("CalculateProcessingPercentDone")) {
			if (jcProperty.isQuery())
				return "" + calculateProcessingPercentDone;
			else
				calculateProcessingPercentDone = (jcProperty.getBooleanValue());
		} else if (jcProperty.hasName("LogonAfterProcessing")) {
			if (jcProperty.isQuery())
				return (logonAfterProcessing ? "True" : "False");
			else
				logonAfterProcessing = (jcProperty.getBooleanValue());
		} else if (jcProperty.hasName("Timeout")) {
			if (jcProperty.isQuery())
				return "" + transport.getTimeout();
			else
				transport.setTimeout(jcProperty.getIntValue());
		} else if (jcProperty.hasName("MaskSensitiveData") || jcProperty.hasName("MaskSensitive")) {
			if (jcProperty.isQuery())
				return "" + transport.isMaskSensitive();
			else
				transport.setMaskSensitive(jcProperty.getBooleanValue());
		} else if (jcProperty.hasName("LogOptions")) {
			// For LogOptions and LogDebug the superclass handles the request, and this method then
			// returns the empty string.
			super.getOrSetProperty(jcProperty);
		} else if (jcProperty.hasName("LogDebug")) {
			super.getOrSetProperty(jcProperty);
		} else {
			as3StateConnection = transport.getOrSetProperty(jcProperty);
			return as3StateConnection;
		}
		return "";
	}

	/**
	 * The header names are assigned before the superclass call, so they are already set when it
	 * runs.
	 */
	@Override
	protected void configureHeaders() {
		fromHeader = "AS3-From";
		toHeader = "AS3-To";
		versionHeader = "AS3-Version";
		super.configureHeaders();
	}

	public void setUserAgentName(String as3Version) {
		setVersion(as3Version);
	}

	public void setLogFilenameValue(String as3Log) {
		setFromName(as3Log);
	}

	public void setOptionsValue(String as3Options) {
		setToName(as3Options);
	}

	/**
	 * Each callback from here down passes its arguments unchanged to the listener and drops the
	 * event when there is none.
	 */
	@Override
	public void onTransferEvent(String as3Id, int as3Length, String as3State) {
		if (eventListener != null)
			eventListener.onTransferEvent(as3Id, as3Length, as3State);
	}

	@Override
	public void onStatusEvent(int as3Status, String as3Description) {
		if (eventListener != null)
			eventListener.onStatusEvent(as3Status, as3Description);
	}

	/**
	 * Restores the defaults: version "1.0", connected false, and a new transport created with
	 * owner. The new transport gets the same transfer mode and SSL protocol as in the constructor
	 * and a timeout of 60, with configuration exceptions ignored.
	 */
	@Override
	public void reset() {
		super.reset();
		setVersion("1.0");
		connected = false;
		// Because the transport is replaced, host, port, firewall and certificate settings made
		// earlier must be applied again after reset.
		transport = new As3Transport(this, owner);
		try {
			transport.setTransferMode(2);
			transport.setSslProtocol(3);
			setTimeout(60);
		} catch (Exception ignore) {
		}
	}

	/**
	 * transport is assigned in the constructor and in reset and nowhere else, so it is non-null by
	 * the time these delegating calls run, and they do not check it.
	 */
	@Override
	public void connect() throws ComponentException {
		transport.connect();
	}

	@Override
	public void disconnect() throws ComponentException {
		transport.disconnect();
	}

	@Override
	public boolean isConnected() {
		return transport.isConnected();
	}

	@Override
	public void setConnected(boolean as3Enable) throws ComponentException {
		transport.setConnected(as3Enable);
	}

	@Override
	public String getLocalHost() {
		return transport.getLocalHost();
	}

	@Override
	public void setLocalHost(String as3Method) {
		transport.setLocalHost(as3Method);
	}

	@Override
	public String getRemoteHost() {
		return transport.getRemoteHost();
	}

	@Override
	public void setRemoteHost(String as3Port) {
		transport.setRemoteHost(as3Port);
	}

	@Override
	public String getFirewallHost() {
		return transport.getFirewallHost();
	}

	@Override
	public void setFirewallHost(String as3Host) throws ComponentException {
		transport.setFirewallHost(as3Host);
	}

	@Override
	public int getRemotePort() {
		return transport.getRemotePort();
	}

	@Override
	public void setRemotePort(int as3Mode) throws ComponentException {
		transport.setRemotePort(as3Mode);
	}

	@Override
	public int getTimeout() {
		return transport.getTimeout();
	}

	/**
	 * Does nothing while no transport exists.
	 */
	@Override
	public void setTimeout(int as3Timeout) {
		if (transport != null)
			transport.setTimeout(as3Timeout);
	}

	/**
	 * The flag is recorded in the superclass first and then passed to the transport if one exists.
	 */
	@Override
	public void setUseSsl(boolean as3Secure) throws ComponentException {
		super.setUseSsl(as3Secure);
		if (transport != null)
			transport.setUseSsl(as3Secure);
	}

	@Override
	public void onTransferComplete(String as3Did, String as3Status, boolean as3Body, long as3Reason, String as3Text) {
		if (eventListener != null)
			eventListener.onTransferComplete(as3Did, as3Status, as3Body, as3Reason, as3Text);
	}

	@Override
	public void onStartTransfer(int i) {
		if (eventListener != null)
			eventListener.onStartTransfer(i);
	}

	@Override
	public void onDisconnected(int returnCode, String returnString) {

		if (eventListener != null) {
			eventListener.onDisconnected(returnCode, returnString);
		}
	}

	@Override
	public void onEndTransfer(int status) {
		if (eventListener != null) {
			eventListener.onEndTransfer(status);
		}
	}

	@Override
	public void onTransfer(int direction, long bytesTransferred, int length, byte[] listener) {
		if (eventListener != null) {
			eventListener.onTransfer(direction, bytesTransferred, length, listener);
		}
	}

	@Override
	public void onSslStatus(String uriBrokenMessage) {
		if (eventListener != null) {
			eventListener.onSslStatus(uriBrokenMessage);
		}
	}

	/**
	 * The arrays are passed on as the same objects, so values the listener writes into them are
	 * visible to the caller.
	 */
	@Override
	public void onSslServerAuthentication(byte[] key, String algName, String keySize, String subAlgName, boolean[] subKeySize) {
		if (eventListener != null) {
			eventListener.onSslServerAuthentication(key, algName, keySize, subAlgName, subKeySize);
		}
	}

	@Override
	public void onCustomData(String signatureParseable, byte[] chainCertificates) {
		if (eventListener != null) {
			eventListener.onCustomData(signatureParseable, chainCertificates);
		}
	}

	@Override
	public void setFirewall(FirewallSettings option) throws ComponentException {

		if (transport != null)
			transport.setFirewall(option);
	}

	/**
	 * Returns null when there is no transport.
	 */
	@Override
	public FirewallSettings getFirewall() {
		if (transport != null)
			return transport.getFirewall();
		else
			return null;
	}

	public void setMaskSensitiveData(boolean as3Mask) throws ComponentException {
		if (transport != null)
			transport.setMaskSensitiveData(as3Mask);
	}


	/**
	 * Certificate and SSL protocol settings live only in the transport, so a reset discards them.
	 */
	@Override
	public void setSslCert(CertificateInfo mh) throws ComponentException {
		transport.setSslCert(mh);
	}


	@Override
	public CertificateInfo getSslCert() {
		return transport.getSslCert();
	}


	@Override
	public void setSslAcceptServerCert(CertificateInfo mh) throws ComponentException {
		transport.setSslAcceptServerCert(mh);
	}


	@Override
	public CertificateInfo getSslAcceptServerCert() {
		return transport.getSslAcceptServerCert();
	}


	@Override
	public int getSslProtocol() {
		return transport.getSslProtocol();
	}


	@Override
	public void setSslProtocol(int i) throws ComponentException {
		transport.setSslProtocol(i);
	}
}
