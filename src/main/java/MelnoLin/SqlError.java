package MelnoLin;

/**
 * The error answer of the wire protocol, with its message.
 */
class SqlError extends Response {

    final String message;

    public SqlError(String message) {
        this.message = message;
    }
}
