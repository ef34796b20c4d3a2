package MelnoLin;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** Base64url without padding (RFC 4648, section 5), as JOSE writes binary values. */
final class EncodingUtils {
	private EncodingUtils() {
	}

	/** Appends the base64url form of the UTF-8 bytes of text. */
	static void encodeText(String text, TextBuffer out) {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		encodeBytes(bytes, 0, bytes.length, out);
	}

	/** Appends the base64url form of length bytes from offset. */
	static void encodeBytes(byte[] data, int offset, int length, TextBuffer out) {
		out.append(Base64.getUrlEncoder().withoutPadding().encodeToString(Arrays.copyOfRange(data, offset, offset + length)));
	}

	/** Decodes base64url or base64, padded or not, into out in place of its content. */
	static void decodeText(String text, TextBuffer out) {
		out.setBytes(Base64.getUrlDecoder().decode(text.replace('+', '-').replace('/', '_').replace("=", "")));
	}
}
