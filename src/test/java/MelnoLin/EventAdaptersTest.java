/*
 * Exercises four adapters that sit between decoding or network work and a handler supplied by the
 * caller. Each test wraps an anonymous handler that records its callbacks in a list, calls the
 * adapter, and checks both the returned value and the recorded events. Adapters built without a
 * handler are also called, to show the work still happens while the events go nowhere. Two tests
 * start local servers: an FTP server rooted in the temporary directory, and a JDK HttpServer that
 * echoes each request.
 */
package MelnoLin;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class EventAdaptersTest {
    /**
     * Root of the FTP server; what the adapters upload is read back from here.
     */
    @TempDir
    Path home;

    @Test
    void directoryEntryAdaptersDecodeEntriesAndForwardTheirEvents() {
        List<String> events = new ArrayList<>();
        CallbackAdapter transfer = new CallbackAdapter(new TransferEventHandler() {
            @Override
            public void onHeader(int statusId, String transferType, int transferredSize, String sessionMode, String userName, String fileName, int resumedSize) {
                events.add(statusId + " " + userName + " " + transferredSize + " " + fileName);
            }
        });
        // A Unix-style listing line decodes to its file name, and the header event carries status
        // 1, the owner, the size 4096 and that name.
        assertEquals("docs", transfer.decode("drwxr-xr-x   2 alice staff     4096 Jan 10 12:00 docs"));
        assertEquals("1 alice 4096 docs", events.get(0));

        ProxyCallbackAdapter file = new ProxyCallbackAdapter(new FileEventHandler() {
            @Override
            public void onFile(byte[] data, String boundary, String contentType, String fileName, boolean[] flagFiles) {
                events.add(contentType + " " + fileName);
            }
        });
        // A DOS-style listing line decodes too, keeping a name that contains a blank whole; the
        // file event reports "file" as its content type.
        assertEquals("report 2024.csv", file.decode("01-15-24  10:30AM                 2048 report 2024.csv"));
        assertEquals("file report 2024.csv", events.get(1));

        // Without a handler the events are dropped; an undecodable entry comes out unchecked.
        assertEquals("docs", new ProxyCallbackAdapter().decode("drwxr-xr-x 2 alice staff 4096 Jan 10 12:00 docs"));
        // A line in neither format fails with the unchecked toolkit exception wrapping a
        // ComponentException; the count of two events then shows that neither the handler-less
        // adapter nor the failure added any.
        ToolkitRuntimeException e = assertThrows(ToolkitRuntimeException.class, () -> new CallbackAdapter().decode("not a listing line"));
        assertInstanceOf(ComponentException.class, e.getCause());
        assertEquals(2, events.size());
    }

    @Test
    void fileCallbackAdapterSendsMessagesAndEventsToTheFtpHost() throws Exception {
        List<String> events = new ArrayList<>();
        FileCallbackAdapter adapter = new FileCallbackAdapter(new SessionEventHandler() {
            @Override
            public void onStatus(int statusId, String status) {
                events.add(statusId + "");
            }

            @Override
            public void onMessage(String msg) {
                events.add(msg);
            }
        });
        // The adapter's host and port are empty: the local host and the FTP port, as anonymous.
        try (TestFtpServer server = new TestFtpServer(21, "anonymous", "", home)) {
            // Each send stores one file on the server, which is why three stored files are
            // expected, the handler-less adapter's message among them.
            adapter.sendMessage("hello");
            adapter.sendEvent(3, "disk full", "E42", "backup");
            new FileCallbackAdapter().sendMessage("unseen");
        }
        List<String> stored = new ArrayList<>();
        try (Stream<Path> files = Files.list(home)) {
            for (Path p : files.toList())
                stored.add(Files.readString(p));
        }
        // Sorting makes the check independent of the stored file names; an event is written as
        // status id, source, code, a colon and the message.
        assertEquals(List.of("3 backup E42: disk full", "hello", "unseen"), stored.stream().sorted().toList());
        // 220 and 221 are the FTP greeting and closing replies, and the two "Transfer complete."
        // messages match the two uploads made by the adapter that has a handler.
        assertTrue(events.contains("220") && events.contains("221"), events.toString());
        assertEquals(2, events.stream().filter(m -> m.endsWith("Transfer complete.")).count(), events.toString());
        // Once the server is closed, the same send fails with the unchecked toolkit exception.
        assertThrows(ToolkitRuntimeException.class, () -> adapter.sendMessage("no server"));
    }

    @Test
    void listenerForwarderDecodesMimeWordsAndForwardsItsEvents() {
        List<String> events = new ArrayList<>();
        ListenerForwarder forwarder = new ListenerForwarder(new ProtocolListener() {
            @Override
            public void onDataReceived(String direction, int reason, byte[] handled, int size, String attributes) {
                events.add(reason + " " + size);
            }

            @Override
            public void onError(String direction, int reason, String cause) {
                events.add("error");
            }
        });
        // The blank between two encoded words is dropped, the one before the first is kept.
        assertEquals("Subject: HelloWörld!", forwarder.decodeString("Subject: =?UTF-8?B?SGVsbG8=?= =?UTF-8?Q?W=C3=B6rld?=!"));
        // 21 equals the UTF-8 byte length of the decoded text: 20 characters, with ö taking two
        // bytes.
        assertEquals("3305 21", events.get(0));
        // An unknown charset raises ComponentRuntimeException and is also passed to onError,
        // recorded as the second event.
        assertThrows(ComponentRuntimeException.class, () -> forwarder.decodeString("=?X-NO-SUCH-CHARSET?Q?abc?="));
        assertEquals("error", events.get(1));
        assertEquals("plain", new ListenerForwarder().decodeString("plain"));
    }

    @Test
    void delegatingEventHandlerRunsCommandsAndSendsHttpRequests() throws Exception {
        List<String> events = new ArrayList<>();
        DelegatingEventHandler handler = new DelegatingEventHandler(new HttpEventCallback() {
            @Override
            public void onNamedMessage(String buffer, int rows, String length) {
                events.add(rows + ":" + buffer);
            }

            @Override
            public void onStatus(String value) {
                events.add(value);
            }

            @Override
            public void onDataReceived(int flags, String type, int length, byte[] aset, boolean negative, boolean roundSeconds) {
                events.add(new String(aset, StandardCharsets.UTF_8));
            }

            @Override
            public void onFinished() {
                events.add("finished");
            }
        });
        // A command is a name=value assignment with the blanks around the sign trimmed; each one
        // fires onNamedMessage with a running count and the name.
        handler.runCommand("greeting = hello world");
        handler.runCommand("count=2");
        assertEquals("hello world", handler.readValue("greeting"));
        assertEquals("2", handler.readValue("count"));
        assertEquals(List.of("1:greeting", "2:count"), events);
        // Reading a name never set, or running a command without '=', fails with
        // EngineRuntimeException.
        assertThrows(EngineRuntimeException.class, () -> handler.readValue("missing"));
        assertThrows(EngineRuntimeException.class, () -> handler.runCommand("no assignment"));

        // Port 0 lets the system choose a free port; the handler answers 201 with the request
        // method, the X-Test header and the body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(201, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            String uri = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            events.clear();
            // Method 1 sends a POST with the body and a header given as "name: value"; the events
            // are the protocol version with the status, the echoed text, then onFinished.
            handler.sendRequest(1, uri, "a=1", "X-Test: yes");
            assertEquals(List.of("HTTP_1_1 201", "POST yes a=1", "finished"), events);
            // Method 0 with no body, no headers and no handler is only required not to throw,
            // while method 9 is rejected.
            new DelegatingEventHandler().sendRequest(0, uri, null, null);
            assertThrows(EngineRuntimeException.class, () -> handler.sendRequest(9, uri, null, null));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the request fails with EngineRuntimeException.
        assertThrows(EngineRuntimeException.class, () -> handler.sendRequest(0, "http://127.0.0.1:" + server.getAddress().getPort() + "/echo", null, null));
    }
}
