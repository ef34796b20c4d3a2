package MelnoLin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The prepared statements of a client connection by statement id.
 */
class StatementCache {

    private final Map<Long, PreparedStatementData> statements = new ConcurrentHashMap<>();

    public void put(long id, PreparedStatementData data) {
        statements.put(id, data);
    }

    /** The statement with that id, or null when none is prepared under it. */
    public PreparedStatementData lookup(long id) {
        return statements.get(id);
    }
}
