package MelnoLin;

/** Another name of ErrorMessages, the provider's error messages. */
public class FunctionErrors extends ErrorMessages {
}
