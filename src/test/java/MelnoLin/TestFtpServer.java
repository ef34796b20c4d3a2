/*
 * Starts an Apache FtpServer on the loopback address with one account, whose home is the given
 * folder and whose only authority is write permission. The constructor builds the listener, adds
 * SSL from a PKCS12 keystore when one is given, registers the account, starts the server, and then
 * reads the port back from the running listener. close stops the server, so the class can be used
 * in try-with-resources.
 */
package MelnoLin;

import java.nio.file.Path;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/** An FTP server on 127.0.0.1 for the tests (Apache FtpServer), one writable user whose home is a given folder. */
class TestFtpServer implements AutoCloseable {
    final FtpServer server;
    /**
     * The port as the started listener reports it, not the constructor argument.
     */
    final int port;

    TestFtpServer(int port, String user, String password, Path home) throws Exception {
        this(port, user, password, home, null);
    }

    /** With a keystore (PKCS12, password "secret"), the server takes explicit FTPS. */
    TestFtpServer(int port, String user, String password, Path home, Path keystore) throws Exception {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        // When no keystore is given, no SSL configuration is set and the listener serves plain FTP
        // only.
        if (keystore != null) {
            SslConfigurationFactory ssl = new SslConfigurationFactory();
            ssl.setKeystoreFile(keystore.toFile());
            ssl.setKeystoreType("PKCS12");
            ssl.setKeystorePassword("secret");
            listener.setSslConfiguration(ssl.createSslConfiguration());
        }
        factory.addListener("default", listener.createListener());
        // The user manager comes from a properties factory with no file set on it. The single
        // account is saved into it before the server is created from the factory.
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser account = new BaseUser();
        account.setName(user);
        account.setPassword(password);
        account.setHomeDirectory(home.toString());
        account.setAuthorities(List.<Authority>of(new WritePermission()));
        users.save(account);
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        // The cast to DefaultFtpServer is needed because the FtpServer interface does not expose
        // its listeners. The name "default" must match the one passed to addListener.
        this.port = ((DefaultFtpServer) server).getListener("default").getPort();
    }

    @Override
    public void close() {
        server.stop();
    }
}
