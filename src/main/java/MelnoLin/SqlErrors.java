package MelnoLin;

/** Another name of ErrorMessages, the provider's error messages. */
public class SqlErrors extends ErrorMessages {
}
