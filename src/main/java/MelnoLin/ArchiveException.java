package MelnoLin;

/**
 * An error of the archive layer: a folder that cannot be decoded.
 */
class ArchiveException extends ToolkitException {
	ArchiveException(String message) {
		super(message);
	}

	ArchiveException(int code, String message) {
		super(code, message);
	}

	ArchiveException(Throwable cause) {
		super(cause);
	}
}
