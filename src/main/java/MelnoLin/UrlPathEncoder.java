package MelnoLin;

/** Encodes url path parts: "*" is escaped as "%2a", an escaped space
 * "%20" becomes a space again and a trailing "." is escaped as "%2E".
 */

public class UrlPathEncoder extends ListenerBase implements FormListener {
  private FormProxy espFormProxy;

  /**
   * Percent-encodes path in escape mode 3, level 2, then post-processes the result as described
   * above.
   */
  public static String encodeUrlPath(String path) throws EngineException {
    String output;
    
    UrlFormatter param = new UrlFormatter(null, new Object());
    
    param.setInput(StringCodec.encode(path));    
    param.setMode(3);
    param.setEscapeLevel(2);
    output = StringCodec.decode(param.format());
    
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < output.length(); i++) {
        char c = output.charAt(i);
        if (c == '*') {
            sb.append("%2a");
        } else if (i <= output.length() - 3 && c == '%' && output.charAt(i + 1) == '2' && output.charAt(i + 2) == '0') {
            // If this triplet was "%20", append a space " " and skip the next couple characters.
            sb.append(' ');
            i += 2;
        } else if (i == output.length() - 1 && c == '.') {
            // A trailing "." is percent-encoded as "%2E".
            sb.append("%2E");
        } else {                    
            sb.append(c);
        }
    }
    
    return sb.toString();
  }
  // Only onMessage forwards to the form proxy; the other callbacks do nothing.
  @Override
  public void onFormStart(String name) {}
  @Override
  public void onFormEnd(String name) {}
  @Override
  public void onField(String name, String type, String value, boolean checked) {}
  @Override
  public void onAction(String action) {}
  @Override
  public void onMessage(int code, String message) {
    if (espFormProxy != null)
      espFormProxy.onMessage(code, message);
  }
  @Override
  public void onOptions(String name, String[] options) {}
  @Override
  public void onTitle(String title) {}
  @Override
  public void onText(String text) {}
  @Override
  public void onComment(String comment) {}
  @Override
  public void onAttribute(String name, String value) {}
  @Override
  public void onHiddenField(String name, String type, String value, boolean checked) {}
  @Override
  public void onHeader(String name, String value) {}
}
