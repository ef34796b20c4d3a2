package MelnoLin;

import java.nio.charset.StandardCharsets;

import org.apache.commons.net.ftp.FTPFile;

/**
 * The FTP component of a ProxyCallbackAdapter: status replies go to onMessage, and each decoded entry
 * to onFile (raw listing line, link target, type, name, {directory, link}).
 */
class FileComponent extends FtpComponent {
	private final FileEvents events;

	FileComponent(FileEvents owner, Object delegate) {
		super(owner, delegate);
		events = owner;
	}

	@Override
	protected void status(int code, String text) {
		events.onMessage(text);
	}

	@Override
	protected void entry(FTPFile file) {
		events.onFile(file.getRawListing().getBytes(StandardCharsets.UTF_8), file.getLink(),
				file.isDirectory() ? "directory" : file.isSymbolicLink() ? "link" : "file", file.getName(),
				new boolean[] { file.isDirectory(), file.isSymbolicLink() });
	}
}
