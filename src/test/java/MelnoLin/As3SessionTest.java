/*
 * Drives As3Session against a local TestFtpServer and checks what its listener hears during plain
 * and FTPS logons. It also covers reading and setting properties through config and reset, and a
 * connect that fails. Each server binds port 0 and the test reads the chosen port back from
 * server.port. The listeners only append "status description" strings to a list, and the
 * assertions search that list and print it when they fail.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class As3SessionTest {
    @TempDir
    Path home;

    @Test
    void connectsToAnFtpServerAndReportsConnectionAndDisconnection() throws Exception {
        List<String> events = new ArrayList<>();
        As3EventListener listener = new As3EventListener() {
            @Override
            public void onStatusEvent(int status, String description) {
                // Commands the session sends arrive with status 0, and server replies arrive with
                // their reply code; the string checks below rely on that split.
                events.add(status + " " + description);
            }

            @Override
            public void onDisconnected(int returnCode, String returnString) {
                events.add("disconnected " + returnCode);
            }
        };
        try (TestFtpServer server = new TestFtpServer(0, "tester", "secret", home)) {
            As3Session session = new As3Session(listener, null);
            session.setRemoteHost("127.0.0.1");
            session.setRemotePort(server.port);
            session.config("User=tester");
            session.config("Password=secret");
            session.connect();
            assertTrue(session.isConnected());
            // The first event is the 220 greeting, the PASS command is reported with its argument
            // masked, and a 230 reply marks the logon.
            assertTrue(events.get(0).startsWith("220 "), events.toString());
            assertTrue(events.contains("0 PASS ********"), events.toString());
            assertTrue(events.stream().anyMatch(e -> e.startsWith("230 ")), events.toString());
            session.disconnect();
            assertFalse(session.isConnected());
            // disconnect reports through onDisconnected, so the last event carries the 221 closing
            // reply.
            assertEquals("disconnected 221", events.get(events.size() - 1));
        }
    }

    @Test
    void connectsOverFtpsWhenUseSslAndChecksTheServerCertificate() throws Exception {
        // The keystore sits beside the temporary directory rather than inside it, so the served
        // home stays empty and the finally block must delete the keystore.
        Path keystore = home.resolveSibling(home.getFileName() + ".p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
                "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", "secret", "-alias", "ftp",
                "-keyalg", "EC", "-dname", "CN=localhost").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        List<String> events = new ArrayList<>();
        As3EventListener listener = new As3EventListener() {
            @Override
            public void onStatusEvent(int status, String description) {
                events.add(status + " " + description);
            }
        };
        try (TestFtpServer server = new TestFtpServer(0, "tester", "secret", home, keystore)) {
            As3Session session = new As3Session(listener, null);
            session.setRemoteHost("127.0.0.1");
            session.setRemotePort(server.port);
            session.config("User=tester");
            session.config("Password=secret");
            session.setUseSsl(true);
            // The self-signed certificate is refused unless the session accepts it.
            assertThrows(ComponentException.class, session::connect);
            // With this acceptance setting, the same session connects after the refused attempt,
            // and the TLS upgrade and protected data channel show up as sent commands.
            session.setSslAcceptServerCert(new CertificateInfo(0, "", "", "*"));
            session.connect();
            assertTrue(events.contains("0 AUTH TLS") && events.contains("0 PROT P"), events.toString());
            assertTrue(events.stream().anyMatch(e -> e.startsWith("230 ")), events.toString());
            session.disconnect();
        } finally {
            Files.deleteIfExists(keystore);
        }
    }

    @Test
    void answersAndSetsPropertiesThroughConfigAndResetsThem() throws Exception {
        As3Session session = new As3Session(null, null);
        // A bare name reads the value as a string, while name=value sets it and returns an empty
        // string. Names match regardless of case.
        assertEquals("60", session.config("Timeout"));
        assertEquals("", session.config("Timeout=15"));
        assertEquals(15, session.getTimeout());
        // Boolean properties are not formatted alike: this one answers with a capital letter, the
        // next two in lower case.
        assertEquals("False", session.config("LogonAfterProcessing"));
        session.config("LogonAfterProcessing=true");
        assertEquals("True", session.config("logonafterprocessing"));
        assertEquals("false", session.config("CalculateProcessingPercentDone"));
        session.config("CalculateProcessingPercentDone=TRUE");
        assertEquals("true", session.config("CalculateProcessingPercentDone"));
        assertEquals("true", session.config("MaskSensitiveData"));
        session.config("MaskSensitive=false");
        // Once MaskSensitive is turned off, reading Password gives the stored value rather than a
        // masked one.
        session.config("Password=secret");
        assertEquals("secret", session.config("Password"));
        session.config("RemoteHost=example.test");
        assertEquals("example.test", session.getRemoteHost());
        session.setUserAgentName("1.2");
        session.setLogFilenameValue("alice");
        // The header block joins CRLF-ended lines. The value given to setLogFilenameValue appears
        // as AS3-From and the one given to setUserAgentName appears as AS3-Version.
        assertEquals("AS3-From: alice\r\nAS3-Version: 1.2\r\n", session.getHeaders());
        // An unknown name and a value that does not parse as a number both raise
        // ComponentException.
        assertThrows(ComponentException.class, () -> session.config("NoSuchProperty"));
        assertThrows(ComponentException.class, () -> session.config("Timeout=soon"));

        // reset returns each property checked here to its default, and the headers fall back to
        // the single version line.
        session.reset();
        assertEquals("60", session.config("Timeout"));
        assertEquals("true", session.config("MaskSensitiveData"));
        assertEquals("", session.getRemoteHost());
        assertEquals("AS3-Version: 1.0\r\n", session.getHeaders());
    }

    @Test
    void connectingToAClosedPortRaisesComponentException() throws Exception {
        int port;
        // Binding port 0 and then closing the socket leaves a free port number with nothing
        // listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        As3Session session = new As3Session(null, null);
        session.setRemoteHost("127.0.0.1");
        session.setRemotePort(port);
        assertThrows(ComponentException.class, session::connect);
        assertFalse(session.isConnected());
    }
}
