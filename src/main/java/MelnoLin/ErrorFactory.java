package MelnoLin;

/** Another name of ErrorMessages, the provider's error messages. */
public class ErrorFactory extends ErrorMessages {
}
