/*
 * Byte-wise InputStream over a BitReader that returns each byte as the next 8 bits read.
 */
package MelnoLin;

import java.io.IOException;
import java.io.InputStream;

class BitInputStream extends InputStream {
  private BitReader bitReader = null;
  private BitSource appender = null;

  public BitInputStream(BitReader bitReader, BitSource appender) {
    this.bitReader = bitReader;
    this.appender = appender;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int read() throws IOException {
    // The source refills the reader first, so readBits(8) has bits available.
    if (this.bitReader.needsRefill()) {
      appender.refill();
    }
    return this.bitReader.readBits(8);
  }
}
