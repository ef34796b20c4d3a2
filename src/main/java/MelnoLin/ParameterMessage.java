package MelnoLin;

import java.sql.JDBCType;

/**
 * A client message that carries data for one parameter of a prepared statement: the statement id,
 * the parameter number, its java.sql.Types code and the chunk of data.
 */
class ParameterMessage {

    private final long id;
    private final int parameterNumber;
    private final int type;
    private final byte[] data;

    public ParameterMessage(long id, int parameterNumber, int type, byte[] data) {
        this.id = id;
        this.parameterNumber = parameterNumber;
        this.type = type;
        this.data = data;
    }

    /** The name of a java.sql.Types code, or the code itself when it names no JDBC type. */
    public static String typeName(int type) {
        try {
            return JDBCType.valueOf(type).getName();
        } catch (IllegalArgumentException e) {
            return String.valueOf(type);
        }
    }

    public long getId() {
        return id;
    }

    public int getParameterNumber() {
        return parameterNumber;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }
}
