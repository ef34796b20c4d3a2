package MelnoLin;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The FTP component of a FileCallbackAdapter: send stores each message as a new file of a unique name
 * (STOU) in the directory on the host, through the proxy when one is set. Status replies go to onStatus,
 * the server's answer to a stored message to onMessage, and each decoded entry's owners to onInfo.
 */
class SessionComponent extends FtpComponent {
	private final SessionEvents events;

	SessionComponent(SessionEvents owner, Object delegate) {
		super(owner, delegate);
		events = owner;
	}

	public void setProxyHost(String proxyHost) {
		firewall.host = proxyHost;
	}

	public void setProxyUser(String proxyUser) {
		firewall.user = proxyUser;
	}

	public void setProxyPassword(String proxyPassword) {
		firewall.password = proxyPassword;
	}

	/** Sends over the open connection, or over one opened for this message. */
	public void send(SessionMessage message) throws ComponentException {
		boolean own = client == null;
		if (own)
			connect();
		try {
			if (!client.storeUniqueFile(new ByteArrayInputStream(message.getText().getBytes(StandardCharsets.UTF_8))))
				throw new ComponentException(client.getReplyCode(), client.getReplyString().trim());
			events.onMessage(client.getReplyString().trim());
		} catch (IOException e) {
			throw new ComponentException(e);
		} finally {
			if (own)
				disconnect();
		}
	}

	@Override
	protected void status(int code, String text) {
		events.onStatus(code, text);
	}

	@Override
	protected void entry(FTPFile file) {
		events.onInfo(file.getType(), file.getUser(), file.getGroup());
	}
}
