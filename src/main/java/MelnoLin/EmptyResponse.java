package MelnoLin;

/**
 * The answer that carries no data: the command succeeded.
 */
class EmptyResponse extends Response {
}
