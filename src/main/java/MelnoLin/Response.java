package MelnoLin;

/**
 * An answer of the wire protocol to a client command.
 */
abstract class Response {
}
