package MelnoLin;

/** A message a SessionComponent sends: plain text, or an event line "type source eventId: text". */
class SessionMessage {
	private final String text;

	SessionMessage(String message) {
		text = message;
	}

	SessionMessage(int type, String message, String eventId, String source) {
		text = type + " " + source + " " + eventId + ": " + message;
	}

	String getText() {
		return text;
	}
}
