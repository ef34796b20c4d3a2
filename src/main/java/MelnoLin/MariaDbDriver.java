/*
 * Supplies the MariaDB JDBC driver class name; copy returns a fresh instance.
 */
package MelnoLin;

class MariaDbDriver extends BaseDriver {
  @Override
  public String driverName() {
    return "org.mariadb.jdbc.Driver";
  }

  @Override
  public Driver copy() {
    return new MariaDbDriver();
  }
}
