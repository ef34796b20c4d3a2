package MelnoLin;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Base of the driver entries: loads the JDBC driver class that driverName() names, on first use,
 * and opens connections through it.
 */
abstract class BaseDriver implements Driver {
  private java.sql.Driver jdbcDriver;

  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    if (this.jdbcDriver == null) {
      try {
        this.jdbcDriver = (java.sql.Driver) Class.forName(driverName()).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new SQLException("Cannot load the JDBC driver " + driverName() + ".", e);
      }
    }
    Connection connection = this.jdbcDriver.connect(url, info);
    // A JDBC driver answers null for a URL that is not its own.
    if (connection == null) {
      throw new SQLException("The driver " + driverName() + " does not accept the URL " + url + ".");
    }
    return connection;
  }
}
