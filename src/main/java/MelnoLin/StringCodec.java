package MelnoLin;

import java.nio.charset.StandardCharsets;

/** Converts between text and its UTF-8 bytes. */
final class StringCodec {
  private StringCodec() {
  }

  static byte[] encode(String text) {
    return text.getBytes(StandardCharsets.UTF_8);
  }

  static String decode(byte[] bytes) {
    return new String(bytes, StandardCharsets.UTF_8);
  }
}
