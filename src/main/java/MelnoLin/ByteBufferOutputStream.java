/*
 * OutputStream that gathers written bytes in memory and hands them out through toByteArray.
 */
package MelnoLin;

import java.io.IOException;
import java.io.OutputStream;

class ByteBufferOutputStream extends OutputStream {
  private ByteAccumulator bbPool = new ByteAccumulator();
  private boolean flagClose = false;

  /**
   * {@inheritDoc}
   */
  @Override
  public void write(int b) throws IOException {
    // After close, every write throws, but toByteArray still returns the buffered bytes.
    if (this.flagClose) {
      throw new IOException("Output stream was already closed.");
    }
    // Keeps only the low 8 bits, so write(257) stores 1.
    this.bbPool.appendByte((byte)(b & 255));
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void write(byte[] b, int offset, int size) throws IOException {
    if (this.flagClose) {
      throw new IOException("Output stream was already closed.");
    }
    this.bbPool.appendBytes(b, offset, size);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void close() throws IOException {
    this.flagClose = true;
  }

  /**
   * Returns the bytes of the data buffered and clears the buffer.
   */
  public byte[] toByteArray() {
    byte[] output = this.bbPool.toArray();
    // Clearing means a second call returns only the bytes written since the first call.
    this.bbPool.clear();

    return output;
  }
}
