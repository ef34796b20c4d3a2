package MelnoLin;

import java.io.IOException;
import java.net.InetAddress;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPFileEntryParser;
import org.apache.commons.net.ftp.FTPHTTPClient;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.parser.CompositeFileEntryParser;
import org.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;
import org.apache.commons.net.ftp.parser.NTFTPEntryParser;
import org.apache.commons.net.ftp.parser.UnixFTPEntryParser;

/**
 * The FTP settings and connection that TransferComponent, SessionComponent, FileComponent and
 * As3Transport share (commons-net): host, port, login, directory, transfer and connection mode,
 * timeout, firewall; decoding of a directory listing entry with the parser of the server type.
 */
abstract class FtpComponent extends BaseComponent {
	protected FTPClient client = null;
	protected String host = "";
	protected int port = 0;
	protected String localHost = "";
	protected int localPort = 0;
	protected String user = "";
	protected String password = "";
	protected String account = "";
	protected String directory = "";
	protected String server = "";
	protected int transferMode = FTPClient.ASCII_FILE_TYPE;
	protected int connectionMode = FTPClient.ACTIVE_LOCAL_DATA_CONNECTION_MODE;
	protected int timeout = 0;
	protected boolean maskSensitive = true;
	protected FirewallSettings firewall = new FirewallSettings("", 0, "", "");

	FtpComponent(Object owner, Object delegate) {
		super(owner, delegate);
	}

	/** A status reply of the server, or a command sent to it (code 0). */
	protected abstract void status(int code, String text);

	/** A directory entry that decodeEntry decoded. */
	protected abstract void entry(FTPFile file);

	protected FTPClient newClient() throws ComponentException {
		if (firewall.host.isEmpty())
			return new FTPClient();
		return new FTPHTTPClient(firewall.host, firewall.port == 0 ? 80 : firewall.port, firewall.user, firewall.password);
	}

	/** Enabling opens the connection and disabling closes it; while initializing it is plain configuration. */
	public void setEnabled(boolean enabled) throws ComponentException {
		if (!initializing && enabled != (client != null)) {
			if (enabled)
				connect();
			else
				disconnect();
		}
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setPort(int port) throws ComponentException {
		if (port < 0 || port > 65535)
			throw new ComponentException("Invalid port: " + port);
		this.port = port;
	}

	/** The local port to bind, negative or 0 for any. */
	public void setLocalPort(int localPort) {
		this.localPort = localPort;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/** The system type of the server ("UNIX", "WINDOWS", ...) whose listings decodeEntry reads; empty tries UNIX and Windows. */
	public void setServer(String server) {
		this.server = server;
	}

	/** The FTP file type: 0 ASCII, 1 EBCDIC, 2 binary, 3 local. */
	public void setTransferMode(int transferMode) throws ComponentException {
		if (transferMode < FTPClient.ASCII_FILE_TYPE || transferMode > FTPClient.LOCAL_FILE_TYPE)
			throw new ComponentException("Invalid transfer mode: " + transferMode);
		this.transferMode = transferMode;
	}

	/** The data connection: 0 active, 2 passive. */
	public void setConnectionMode(int connectionMode) throws ComponentException {
		if (connectionMode != FTPClient.ACTIVE_LOCAL_DATA_CONNECTION_MODE && connectionMode != FTPClient.PASSIVE_LOCAL_DATA_CONNECTION_MODE)
			throw new ComponentException("Invalid connection mode: " + connectionMode);
		this.connectionMode = connectionMode;
	}

	/** Seconds to wait for the server, 0 for no limit. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Connects to host and port (the local host and the FTP port when empty or 0), logs in (anonymous
	 * with no user), enters the directory and applies the transfer and connection modes.
	 */
	public void connect() throws ComponentException {
		FTPClient c = newClient();
		c.setConnectTimeout(timeout * 1000);
		c.setDefaultTimeout(timeout * 1000);
		c.addProtocolCommandListener(new ProtocolCommandListener() {
			@Override
			public void protocolCommandSent(ProtocolCommandEvent event) {
				String line = event.getMessage().trim();
				status(0, maskSensitive && "PASS".equalsIgnoreCase(event.getCommand()) ? "PASS ********" : line);
			}

			@Override
			public void protocolReplyReceived(ProtocolCommandEvent event) {
				status(event.getReplyCode(), event.getMessage().trim());
			}
		});
		try {
			c.connect(InetAddress.getByName(host), port == 0 ? c.getDefaultPort() : port,
					localHost.isEmpty() ? null : InetAddress.getByName(localHost), Math.max(localPort, 0));
			if (!FTPReply.isPositiveCompletion(c.getReplyCode())
					|| !c.login(user.isEmpty() ? "anonymous" : user, password, account)
					|| (!directory.isEmpty() && !c.changeWorkingDirectory(directory))
					|| !c.setFileType(transferMode))
				throw new ComponentException(c.getReplyCode(), c.getReplyString().trim());
			if (connectionMode == FTPClient.PASSIVE_LOCAL_DATA_CONNECTION_MODE)
				c.enterLocalPassiveMode();
			client = c;
		} catch (IOException e) {
			close(c);
			throw new ComponentException(e);
		} catch (ComponentException e) {
			close(c);
			throw e;
		}
	}

	public void disconnect() throws ComponentException {
		FTPClient c = client;
		client = null;
		if (c == null)
			return;
		try {
			c.logout();
		} catch (IOException e) {
			throw new ComponentException(e);
		} finally {
			close(c);
		}
	}

	public boolean isConnected() {
		return client != null && client.isConnected();
	}

	private static void close(FTPClient c) {
		try {
			c.disconnect();
		} catch (IOException ignore) {
		}
	}

	/** Decodes one line of a LIST reply into its entry and returns the entry's name. */
	public String decodeEntry(String entry) throws ComponentException {
		FTPFileEntryParser parser;
		try {
			parser = server.isEmpty()
					? new CompositeFileEntryParser(new FTPFileEntryParser[] { new UnixFTPEntryParser(), new NTFTPEntryParser() })
					: new DefaultFTPFileEntryParserFactory().createFileEntryParser(server);
		} catch (RuntimeException e) {
			throw new ComponentException("Unknown server type: " + server);
		}
		FTPFile file = parser.parseFTPEntry(entry);
		if (file == null)
			throw new ComponentException("Cannot decode the entry: " + entry);
		entry(file);
		return file.getName();
	}
}
