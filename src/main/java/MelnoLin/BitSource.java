package MelnoLin;

import java.io.IOException;

/**
 * Feeds a BitReader more bytes when it runs short; at the end of the data it adds none.
 */
interface BitSource {
  void refill() throws IOException;
}
