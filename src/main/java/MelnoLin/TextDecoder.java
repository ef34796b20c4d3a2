package MelnoLin;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Decodes bytes written to it in pieces as text of the charset and writes the characters to a
 * Writer as soon as they are whole; the bytes of a character split between writes wait for the
 * next. Bytes the charset cannot read become the replacement character.
 */
public class TextDecoder extends OutputStream {
	private final CharsetDecoder decoder;
	private final Writer out;
	private ByteBuffer pending = ByteBuffer.allocate(0);

	public TextDecoder(String charset, Writer out) {
		this.decoder = Charset.forName(charset).newDecoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
		this.out = out;
	}

	@Override
	public void write(int b) throws IOException {
		write(new byte[] { (byte) b }, 0, 1);
	}

	@Override
	public void write(byte[] bytes, int offset, int count) throws IOException {
		ByteBuffer in = ByteBuffer.allocate(pending.remaining() + count).put(pending).put(bytes, offset, count).flip();
		CharBuffer chars = CharBuffer.allocate(in.remaining() + 1);
		decoder.decode(in, chars, false);
		out.write(chars.array(), 0, chars.position());
		pending = in;
	}
}
