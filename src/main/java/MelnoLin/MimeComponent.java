package MelnoLin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HexFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.BCodec;
import org.apache.commons.codec.net.QCodec;
import org.apache.commons.codec.net.QuotedPrintableCodec;

/**
 * The MIME decoder of a ListenerForwarder (commons-codec). With no encoding, decode replaces the
 * RFC 2047 encoded words of a header text; with "base64" or "quoted-printable" it decodes the whole
 * text, inflates it when compression is "deflate" or "gzip", and reads it as UTF-8 (strictly when
 * validation is on). The decoded bytes go to onDataReceived with the hex digest of the MAC algorithm
 * (a digest name) when one is set; a failure goes to onError and raises ComponentException. Active,
 * timeout and protocol id are kept as set; the protocol id is the code of the events.
 */
class MimeComponent extends BaseComponent {
	private static final Pattern ENCODED_WORD = Pattern.compile("=\\?[^?]+\\?([BbQq])\\?[^?]*\\?=");

	private final ProtocolEvents events;
	private boolean active = false;
	private int timeout = 0;
	private int protocolId = 0;
	private String encoding = "";
	private String macAlgorithm = "";
	private String compression = "";
	private boolean validation = false;

	MimeComponent(ProtocolEvents owner, Object delegate) {
		super(owner, delegate);
		events = owner;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setTimeout(int timeout) throws ComponentException {
		if (timeout < 0)
			throw new ComponentException("Invalid timeout: " + timeout);
		this.timeout = timeout;
	}

	public void setProtocolId(int protocolId) {
		this.protocolId = protocolId;
	}

	public void setEncoding(String encoding) throws ComponentException {
		if (!encoding.isEmpty() && !encoding.equalsIgnoreCase("base64") && !encoding.equalsIgnoreCase("quoted-printable"))
			throw new ComponentException("Unknown encoding: " + encoding);
		this.encoding = encoding;
	}

	public void setMacAlgorithm(String macAlgorithm) throws ComponentException {
		try {
			if (!macAlgorithm.isEmpty())
				MessageDigest.getInstance(macAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new ComponentException("Unknown MAC algorithm: " + macAlgorithm);
		}
		this.macAlgorithm = macAlgorithm;
	}

	public void setCompression(String compression) throws ComponentException {
		if (!compression.isEmpty() && !compression.equalsIgnoreCase("deflate") && !compression.equalsIgnoreCase("gzip"))
			throw new ComponentException("Unknown compression: " + compression);
		this.compression = compression;
	}

	public void setValidation(boolean validation) {
		this.validation = validation;
	}

	public String decode(String in) throws ComponentException {
		try {
			byte[] data;
			String text;
			if (encoding.isEmpty()) {
				text = decodeWords(in);
				data = text.getBytes(StandardCharsets.UTF_8);
			} else {
				data = encoding.equalsIgnoreCase("base64") ? Base64.getMimeDecoder().decode(in)
						: QuotedPrintableCodec.decodeQuotedPrintable(in.getBytes(StandardCharsets.US_ASCII));
				data = inflate(data);
				text = validation
						? StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
								.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data)).toString()
						: new String(data, StandardCharsets.UTF_8);
			}
			events.onDataReceived(encoding, protocolId, data, data.length,
					macAlgorithm.isEmpty() ? "" : HexFormat.of().formatHex(MessageDigest.getInstance(macAlgorithm).digest(data)));
			return text;
		} catch (IOException | DecoderException | IllegalArgumentException | NoSuchAlgorithmException e) {
			events.onError(encoding, protocolId, e.getMessage());
			throw new ComponentException(e);
		}
	}

	private static String decodeWords(String in) throws DecoderException {
		Matcher m = ENCODED_WORD.matcher(in);
		StringBuilder out = new StringBuilder();
		int end = 0;
		while (m.find()) {
			String between = in.substring(end, m.start());
			// Blanks between two encoded words are dropped (RFC 2047, 6.2).
			if (end == 0 || !between.isBlank())
				out.append(between);
			out.append(m.group(1).equalsIgnoreCase("B") ? new BCodec().decode(m.group()) : new QCodec().decode(m.group()));
			end = m.end();
		}
		return out.append(in.substring(end)).toString();
	}

	private byte[] inflate(byte[] data) throws IOException {
		if (compression.isEmpty())
			return data;
		try (InputStream in = compression.equalsIgnoreCase("gzip") ? new GZIPInputStream(new ByteArrayInputStream(data))
				: new InflaterInputStream(new ByteArrayInputStream(data))) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}
}
