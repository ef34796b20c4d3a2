package MelnoLin;

/**
 * A prepared statement's parameters (their java.sql.Types codes) and the values bound to them.
 */
class PreparedStatementData {

    public final int[] parameters;
    public final Object[] values;

    public PreparedStatementData(int[] parameters) {
        this.parameters = parameters;
        this.values = new Object[parameters.length];
    }
}
