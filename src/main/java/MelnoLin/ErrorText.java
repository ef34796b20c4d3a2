package MelnoLin;

/** Another name of ErrorMessages, the provider's error messages. */
public class ErrorText extends ErrorMessages {
}
