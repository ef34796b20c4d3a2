package MelnoLin;

import java.io.ByteArrayOutputStream;

/**
 * Percent-encodes bytes for one part of a URL. Mode 1: a form field (a space becomes '+'), 2: a query,
 * 3: a path. Unreserved characters (RFC 3986) stay as they are, and so do the delimiters the part allows.
 * Escape level 1 leaves "%XX" triplets of the input as they are; level 2 escapes every '%'.
 */
class UrlFormatter extends BaseComponent {
  private byte[] input = new byte[0];
  private int mode = 3;
  private int escapeLevel = 2;

  UrlFormatter(Object owner, Object delegate) {
    super(owner, delegate);
  }

  public void setInput(byte[] value) {
    input = value;
  }

  public void setMode(int value) {
    mode = value;
  }

  public void setEscapeLevel(int value) {
    escapeLevel = value;
  }

  public byte[] format() throws EngineException {
    String allowed;
    switch (mode) {
      case 1:
        allowed = "";
        break;
      case 2:
        allowed = "!$&'()*+,;=:@/?";
        break;
      case 3:
        allowed = "!$&'()*+,;=:@/";
        break;
      default:
        throw new EngineException("Unknown URL part: " + mode);
    }
    if (escapeLevel != 1 && escapeLevel != 2) {
      throw new EngineException("Unknown escape level: " + escapeLevel);
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    for (int i = 0; i < input.length; i++) {
      int b = input[i] & 0xFF;
      boolean unreserved = (b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9') || "-._~".indexOf(b) >= 0;
      if (unreserved || (b < 0x80 && allowed.indexOf(b) >= 0)) {
        out.write(b);
      } else if (b == ' ' && mode == 1) {
        out.write('+');
      } else if (b == '%' && escapeLevel == 1 && i + 2 < input.length && isHex(input[i + 1]) && isHex(input[i + 2])) {
        out.write(b);
      } else {
        out.write('%');
        out.write(Character.toUpperCase(Character.forDigit(b >> 4, 16)));
        out.write(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
      }
    }
    return out.toByteArray();
  }

  private static boolean isHex(byte b) {
    return Character.digit(b, 16) >= 0;
  }
}
