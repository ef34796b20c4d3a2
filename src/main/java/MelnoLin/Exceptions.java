package MelnoLin;

/** Another name of ErrorMessages. */
public class Exceptions extends ErrorMessages {
}
