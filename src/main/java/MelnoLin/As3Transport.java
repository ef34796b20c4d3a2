/*
 * Keeps the FTP settings of a session and builds the commons-net client for them. getOrSetProperty
 * and the setters fill the inherited host, port, user, password and firewall fields. newClient
 * picks a plain client or an explicit FTPS one with its keys and trust. connect then protects the
 * data channel, and disconnect reports the last reply to the session. Listing entries arrive
 * through entry and go on to the session as transfer events.
 */
package MelnoLin;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPSClient;
import org.apache.commons.net.util.KeyManagerUtils;
import org.apache.commons.net.util.TrustManagerUtils;

/**
 * The FTP connection of an As3Session (commons-net; explicit FTPS when UseSsl, with the TLS versions
 * of SslProtocol: 1 TLSv1.2, 2 TLSv1.3, 3 both). Status replies go to the session's onStatusEvent and
 * the disconnection to its onDisconnected.
 */
class As3Transport extends FtpComponent {
	private final TransferEventSink session;
	private boolean useSsl = false;
	/**
	 * setSslProtocol keeps this within 1 to 3, so at least one TLS version is enabled.
	 */
	private int sslProtocol = 3;
	private CertificateInfo sslCert = null;
	private CertificateInfo sslAcceptServerCert = null;

	As3Transport(TransferEventSink session, Object delegate) {
		super(session, delegate);
		this.session = session;
	}

	/** Answers or sets the connection properties; null for a name it does not hold. */
	String getOrSetProperty(PropertyRequest property) {
		// Each branch answers the current value as text for a query and otherwise stores the new
		// value; a set returns the empty string, so only an unknown name gives null.
		if (property.hasName("RemoteHost")) {
			if (property.isQuery())
				return host;
			host = property.getStringValue();
		} else if (property.hasName("RemotePort")) {
			if (property.isQuery())
				return "" + port;
			try {
				// setPort's checked ComponentException becomes an IllegalArgumentException because
				// this method declares no checked exception.
				setPort(property.getIntValue());
			} catch (ComponentException e) {
				throw new IllegalArgumentException(e.getMessage());
			}
		} else if (property.hasName("LocalHost")) {
			if (property.isQuery())
				return localHost;
			localHost = property.getStringValue();
		} else if (property.hasName("User")) {
			if (property.isQuery())
				return user;
			user = property.getStringValue();
		} else if (property.hasName("Password")) {
			// With maskSensitive on, a query answers asterisks instead of the stored password.
			if (property.isQuery())
				return maskSensitive ? "********" : password;
			password = property.getStringValue();
		} else if (property.hasName("UseSsl")) {
			if (property.isQuery())
				return "" + useSsl;
			useSsl = property.getBooleanValue();
		} else {
			return null;
		}
		return "";
	}

	@Override
	protected FTPClient newClient() throws ComponentException {
		if (!useSsl)
			return super.newClient();
		// A non-empty firewall host makes an SSL connection fail before any client is built.
		if (!firewall.host.isEmpty())
			throw new ComponentException("SSL is not available through the firewall");
		// false selects explicit mode: the connection starts plain and is upgraded to TLS on the
		// control channel.
		FTPSClient c = new FTPSClient(false);
		List<String> protocols = new ArrayList<>();
		if ((sslProtocol & 1) != 0)
			protocols.add("TLSv1.2");
		if ((sslProtocol & 2) != 0)
			protocols.add("TLSv1.3");
		c.setEnabledProtocols(protocols.toArray(new String[0]));
		try {
			// A subject of "*" passes no alias, and the store password also serves as the key
			// password.
			if (sslCert != null)
				c.setKeyManager(KeyManagerUtils.createClientKeyManager(load(sslCert),
						"*".equals(sslCert.getSubject()) ? null : sslCert.getSubject(), sslCert.getStorePassword()));
			// Without an accepted certificate the JDK's trusted authorities decide; "*" accepts any.
			if (sslAcceptServerCert != null && "*".equals(sslAcceptServerCert.getSubject()))
				c.setTrustManager(TrustManagerUtils.getAcceptAllTrustManager());
			else {
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				// Only the first trust manager the factory builds is handed to the client.
				factory.init(sslAcceptServerCert == null ? null : load(sslAcceptServerCert));
				c.setTrustManager(factory.getTrustManagers()[0]);
			}
		} catch (IOException | GeneralSecurityException e) {
			throw new ComponentException(e);
		}
		return c;
	}

	private static KeyStore load(CertificateInfo cert) throws IOException, GeneralSecurityException {
		// KeyStore.getInstance(File, char[]) detects the store type from the file itself.
		return KeyStore.getInstance(new File(cert.getStore()), cert.getStorePassword().toCharArray());
	}

	@Override
	protected void status(int code, String text) {
		session.onStatusEvent(code, text);
	}

	/** Over FTPS the data connections are protected too. */
	@Override
	public void connect() throws ComponentException {
		super.connect();
		// PBSZ 0 must come before PROT P, which switches data connections to TLS; if either fails,
		// the connection is closed before the error is thrown.
		if (client instanceof FTPSClient) {
			try {
				((FTPSClient) client).execPBSZ(0);
				((FTPSClient) client).execPROT("P");
			} catch (IOException e) {
				disconnect();
				throw new ComponentException(e);
			}
		}
	}

	@Override
	public void disconnect() throws ComponentException {
		// The client is captured first so its reply can still be read after the inherited
		// disconnect runs.
		FTPClient c = client;
		try {
			super.disconnect();
		} finally {
			// finally reports the disconnection even when closing throws; a missing reply string
			// is reported as empty.
			if (c != null)
				session.onDisconnected(c.getReplyCode(), c.getReplyString() == null ? "" : c.getReplyString().trim());
		}
	}

	@Override
	protected void entry(FTPFile file) {
		// Each listed entry becomes one transfer event, typed as directory or file.
		session.onTransferEvent(file.getName(), (int) file.getSize(), file.isDirectory() ? "directory" : "file");
	}

	public void setConnected(boolean connected) throws ComponentException {
		// Connecting happens only when no client exists, so a repeated true does nothing; false
		// always disconnects.
		if (connected && client == null)
			connect();
		else if (!connected)
			disconnect();
	}

	public boolean isMaskSensitive() {
		return maskSensitive;
	}

	public void setMaskSensitive(boolean maskSensitive) {
		this.maskSensitive = maskSensitive;
	}

	public void setMaskSensitiveData(boolean maskSensitive) {
		setMaskSensitive(maskSensitive);
	}

	public int getTimeout() {
		return timeout;
	}

	public String getLocalHost() {
		return localHost;
	}

	public void setLocalHost(String localHost) {
		this.localHost = localHost;
	}

	public String getRemoteHost() {
		return host;
	}

	public void setRemoteHost(String remoteHost) {
		host = remoteHost;
	}

	public int getRemotePort() {
		return port;
	}

	public void setRemotePort(int remotePort) throws ComponentException {
		setPort(remotePort);
	}

	public String getFirewallHost() {
		return firewall.host;
	}

	public void setFirewallHost(String firewallHost) {
		firewall.host = firewallHost;
	}

	public FirewallSettings getFirewall() {
		return firewall;
	}

	public void setFirewall(FirewallSettings firewall) {
		this.firewall = firewall;
	}

	public void setUseSsl(boolean useSsl) {
		this.useSsl = useSsl;
	}

	public int getSslProtocol() {
		return sslProtocol;
	}

	public void setSslProtocol(int sslProtocol) throws ComponentException {
		// Values outside 1 to 3 are rejected and the previous mask is kept.
		if (sslProtocol < 1 || sslProtocol > 3)
			throw new ComponentException("Invalid SSL protocol: " + sslProtocol);
		this.sslProtocol = sslProtocol;
	}

	public CertificateInfo getSslCert() {
		return sslCert;
	}

	public void setSslCert(CertificateInfo sslCert) {
		this.sslCert = sslCert;
	}

	public CertificateInfo getSslAcceptServerCert() {
		return sslAcceptServerCert;
	}

	public void setSslAcceptServerCert(CertificateInfo sslAcceptServerCert) {
		this.sslAcceptServerCert = sslAcceptServerCert;
	}
}
