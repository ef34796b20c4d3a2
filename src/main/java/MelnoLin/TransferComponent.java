package MelnoLin;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The FTP component of a CallbackAdapter: status replies go to onStatus, and each decoded entry to
 * onHeader (type, group, size, link target, user, name, hard links).
 */
class TransferComponent extends FtpComponent {
	private final TransferEvents events;

	TransferComponent(TransferEvents owner, Object delegate) {
		super(owner, delegate);
		events = owner;
	}

	@Override
	protected void status(int code, String text) {
		events.onStatus(code, text);
	}

	@Override
	protected void entry(FTPFile file) {
		events.onHeader(file.getType(), file.getGroup(), (int) file.getSize(), file.getLink(), file.getUser(), file.getName(), file.getHardLinkCount());
	}
}
