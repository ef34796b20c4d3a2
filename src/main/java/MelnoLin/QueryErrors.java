package MelnoLin;

/** Another name of ErrorMessages, the provider's error messages. */
public class QueryErrors extends ErrorMessages {
}
