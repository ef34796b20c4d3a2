/*
 * Checks that the driver goes through the MariaDB driver by connecting to a local port where
 * nothing listens, so the attempt fails with a non-transient connection exception whose message
 * names the port. A URL of another scheme is refused with SQLException, and copy() returns a new
 * MariaDbDriver.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.sql.SQLException;
import java.sql.SQLNonTransientConnectionException;
import java.util.Properties;
import org.junit.jupiter.api.Test;

class MariaDbDriverTest {
    @Test
    void opensThroughTheMariaDbDriverAndCopies() throws Exception {
        int port;
        // Binding to port 0 and closing at once yields a port that is very likely unused, so
        // nothing answers there.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        MariaDbDriver driver = new MariaDbDriver();
        Properties info = new Properties();
        info.setProperty("connectTimeout", "2000");
        SQLException e = assertThrows(SQLException.class,
                () -> driver.connect("jdbc:mariadb://127.0.0.1:" + port + "/db", info));
        assertInstanceOf(SQLNonTransientConnectionException.class, e);
        assertTrue(e.getMessage().contains(String.valueOf(port)), e.getMessage());
        assertThrows(SQLException.class, () -> driver.connect("jdbc:other://127.0.0.1/db", info));
        Driver copy = driver.copy();
        assertNotSame(driver, copy);
        assertInstanceOf(MariaDbDriver.class, copy);
    }
}
