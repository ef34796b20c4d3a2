package MelnoLin;

import java.sql.SQLException;

/**
 * The errors of the wire-protocol handler: the text of a message and the exception that carries an
 * error answer (SqlMessages is the same class).
 */
class SqlExceptions {

    /** The text shown to the client; the messages are written in the code in the one language. */
    public static String text(String message) {
        return message;
    }

    public static SQLException wrap(SqlError error) {
        return new SQLException(error.message);
    }
}
