package MelnoLin;

/** Receives what a form parser finds: the form, its fields, options, texts and messages. */
public interface FormListener {
  void onFormStart(String name);

  void onFormEnd(String name);

  void onField(String name, String type, String value, boolean checked);

  void onAction(String action);

  void onMessage(int code, String message);

  void onOptions(String name, String[] options);

  void onTitle(String title);

  void onText(String text);

  void onComment(String comment);

  void onAttribute(String name, String value);

  void onHiddenField(String name, String type, String value, boolean checked);

  void onHeader(String name, String value);
}
