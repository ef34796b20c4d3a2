package MelnoLin;

import java.util.Map;

/** Writes the header block of a MessageComponent: one "Name: value" line for each header with a value. */
class MessageCodec {
	String encode(Map<String, String> headers) {
		StringBuilder out = new StringBuilder();
		for (Map.Entry<String, String> header : headers.entrySet())
			if (!header.getValue().isEmpty())
				out.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
		return out.toString();
	}
}
