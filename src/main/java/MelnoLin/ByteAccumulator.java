package MelnoLin;

import java.io.ByteArrayOutputStream;

/**
 * A growable byte buffer: bytes are appended, handed out as an array and cleared.
 */
class ByteAccumulator extends ByteArrayOutputStream {
  public void appendByte(byte b) {
    write(b);
  }

  public void appendBytes(byte[] b, int offset, int size) {
    write(b, offset, size);
  }

  public byte[] toArray() {
    return toByteArray();
  }

  public void clear() {
    reset();
  }
}
