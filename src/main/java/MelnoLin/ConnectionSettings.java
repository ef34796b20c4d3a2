/*
 * Declares the connection contract of a remote-host component: connect and disconnect, local,
 * remote and firewall hosts, port, timeout, and SSL certificate and protocol settings.
 * setLocalHost, setRemoteHost and setTimeout declare no ComponentException; the other setters may
 * throw it.
 */
package MelnoLin;

/** The connection, SSL and firewall settings of a component that connects to a remote host. */
interface ConnectionSettings {
	void connect() throws ComponentException;
	void disconnect() throws ComponentException;
	boolean isConnected();
	void setConnected(boolean connected) throws ComponentException;
	String getLocalHost();
	void setLocalHost(String localHost);
	String getRemoteHost();
	void setRemoteHost(String remoteHost);
	String getFirewallHost();
	void setFirewallHost(String firewallHost) throws ComponentException;
	int getRemotePort();
	void setRemotePort(int remotePort) throws ComponentException;
	int getTimeout();
	void setTimeout(int timeout);
	void setUseSsl(boolean useSsl) throws ComponentException;
	void setFirewall(FirewallSettings firewall) throws ComponentException;
	FirewallSettings getFirewall();
	void setSslCert(CertificateInfo cert) throws ComponentException;
	CertificateInfo getSslCert();
	/**
	 * Sets the server certificate to accept, through a setter of its own apart from setSslCert.
	 */
	void setSslAcceptServerCert(CertificateInfo cert) throws ComponentException;
	CertificateInfo getSslAcceptServerCert();
	int getSslProtocol();
	void setSslProtocol(int protocol) throws ComponentException;
}
