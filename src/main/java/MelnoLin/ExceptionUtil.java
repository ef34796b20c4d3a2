package MelnoLin;

/** Another name of ErrorMessages. */
class ExceptionUtil extends ErrorMessages {
}
