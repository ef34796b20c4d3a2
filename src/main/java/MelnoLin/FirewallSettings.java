package MelnoLin;

/**
 * The HTTP tunnelling proxy ("firewall") an FTP connection goes through: its host (empty for a direct
 * connection), port (0 for the HTTP default), user and password.
 */
public class FirewallSettings {
	String host;
	int port;
	String user;
	String password;

	public FirewallSettings(String host, int port, String user, String password) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
	}
}
