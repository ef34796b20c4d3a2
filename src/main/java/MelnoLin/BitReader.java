package MelnoLin;

/**
 * Reads bits, most significant first, from the bytes appended to it.
 */
class BitReader {
  private byte[] data = new byte[0];
  private int bitPos = 0;

  /** Adds bytes after those not read yet. */
  public void append(byte[] bytes, int offset, int length) {
    int used = this.bitPos >> 3;
    byte[] next = new byte[this.data.length - used + length];
    System.arraycopy(this.data, used, next, 0, this.data.length - used);
    System.arraycopy(bytes, offset, next, this.data.length - used, length);
    this.data = next;
    this.bitPos &= 7;
  }

  /** True when less than a whole byte is left to read. */
  public boolean needsRefill() {
    return this.data.length * 8 - this.bitPos < 8;
  }

  /** The next count bits (at most 31) as a number, or -1 when fewer are left. */
  public int readBits(int count) {
    if (this.data.length * 8 - this.bitPos < count) {
      return -1;
    }
    int value = 0;
    for (int i = 0; i < count; i++, this.bitPos++) {
      value = (value << 1) | ((this.data[this.bitPos >> 3] >> (7 - (this.bitPos & 7))) & 1);
    }
    return value;
  }
}
