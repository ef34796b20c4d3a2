/*
 * Checks that BinaryParamBinder appends chunks to a value slot of a statement held in the shared
 * StatementCache. It also checks how the binder treats an unknown statement, a bad index and a
 * null chunk.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Types;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

class BinaryParamBinderTest {
    /**
     * The binder is built with this cache, so the statements the tests put here are the ones it
     * finds.
     */
    private final StatementCache cache = new StatementCache();
    private final BinaryParamBinder binder = new BinaryParamBinder(
            new Protocol(9, new TraceLog(Logger.getLogger("test"))), new WarningCollector(), cache);

    private Response append(long id, int parameter, byte[] chunk) throws Exception {
        return binder.appendParameter(new ParameterMessage(id, parameter, Types.BLOB, chunk));
    }

    @Test
    void appendsChunksToTheStatementsParameter() throws Exception {
        PreparedStatementData data = new PreparedStatementData(new int[] { Types.INTEGER, Types.BLOB });
        cache.put(0, data);
        assertInstanceOf(EmptyResponse.class, append(0, 1, "ab".getBytes()));
        append(0, 1, "cd".getBytes());
        // the parameter number, not the statement id, picks the slot
        assertArrayEquals("abcd".getBytes(), (byte[]) data.values[1]);
        assertNull(data.values[0]);
    }

    @Test
    void unknownStatementFailsAndBadIndexOrNullChunkIsIgnored() throws Exception {
        SQLException e = assertThrows(SQLException.class, () -> append(5, 0, new byte[1]));
        assertEquals("No prepared SQL statement.", e.getMessage());
        PreparedStatementData data = new PreparedStatementData(new int[] { Types.BLOB });
        cache.put(5, data);
        // Indexes -1 and 1 fall outside a one-parameter statement, and a null chunk adds nothing.
        // Each call still gets an EmptyResponse and the slot stays null.
        assertInstanceOf(EmptyResponse.class, append(5, -1, new byte[1]));
        assertInstanceOf(EmptyResponse.class, append(5, 1, new byte[1]));
        assertInstanceOf(EmptyResponse.class, append(5, 0, null));
        assertNull(data.values[0]);
    }
}
