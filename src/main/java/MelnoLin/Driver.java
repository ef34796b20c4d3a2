package MelnoLin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * A database driver entry: it names its JDBC driver class, opens connections and copies itself.
 */
interface Driver {
  String driverName();

  Driver copy();

  Connection connect(String url, Properties info) throws SQLException;
}
