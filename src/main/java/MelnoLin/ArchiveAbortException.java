package MelnoLin;

/**
 * An archive operation stopped on purpose; passed on unchanged.
 */
class ArchiveAbortException extends ArchiveException {
	ArchiveAbortException(String message) {
		super(message);
	}
}
