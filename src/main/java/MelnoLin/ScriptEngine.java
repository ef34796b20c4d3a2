/*
 * Runs commands for an owner that receives every outcome through callbacks. execute routes each
 * command either to the line interpreter, which keeps named variables in a map, or to an HTTP
 * sender. The setters for mode, timeout, prompt, logging and line number are read on each later
 * call, so they must be set before the command they should affect. Every failure passes through
 * fail, which reports to onError before the exception is thrown.
 */
package MelnoLin;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine of a DelegatingEventHandler. A script line "name = value" (after the prompt, if the line
 * starts with it) sets a variable, fires onNamedMessage(name, line number, value) and, with logging on,
 * onMessage(line number, line); a request is sent with the JDK's HttpClient (mode 0 HTTP/1.1, 1 HTTP/2;
 * timeout in seconds, 0 for none) and fires onStatus, onMessageDetail for each response header,
 * onDataReceived (status, content type, length, body, whether the status is an error, last block) and
 * onFinished. Errors fire onError and raise EngineException.
 */
class ScriptEngine extends BaseComponent {
    private final EngineCallback events;
    /**
     * Values set by run, keyed by exact name; a later line with the same name overwrites the
     * earlier value.
     */
    private final Map<String, String> variables = new HashMap<>();
    private boolean loggingEnabled = false;
    private int mode = 0;
    private String prompt = "";
    /**
     * Only run advances this counter; requests leave it unchanged.
     */
    private int lineNumber = 0;
    private int timeout = 0;

    ScriptEngine(EngineCallback owner, Object delegate) {
        super(owner, delegate);
        events = owner;
    }

    public void setLoggingEnabled(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    /**
     * Only 0 and 1 are accepted; anything else throws and leaves the current mode in place.
     */
    public void setMode(int mode) throws EngineException {
        if (mode != 0 && mode != 1)
            throw new EngineException("Invalid mode: " + mode);
        this.mode = mode;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /** The number of the last line run; the next line is one more. */
    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }

    /**
     * A negative value is rejected, and 0 leaves both the request timeout and the connect timeout
     * unset.
     */
    public void setTimeout(int timeout) throws EngineException {
        if (timeout < 0)
            throw new EngineException("Invalid timeout: " + timeout);
        this.timeout = timeout;
    }

    public void execute(Command command) throws EngineException {
        if (command.isRequest())
            send(command);
        else
            run(command.line);
    }

    /**
     * A missing name reports code 0 through onError and throws; an empty value is still returned,
     * since only null counts as undefined.
     */
    public String getVariable(String name) throws EngineException {
        String value = variables.get(name);
        if (value == null)
            throw fail(0, "Undefined variable: " + name);
        return value;
    }

    private void run(String line) throws EngineException {
        // The number is taken before parsing, so a failing line still uses up its number; after
        // setLineNumber(4), the next line run is number 5.
        lineNumber++;
        // An empty prompt strips nothing; with prompt "> ", the line "> a = 1" becomes "a = 1".
        String text = !prompt.isEmpty() && line.startsWith(prompt) ? line.substring(prompt.length()) : line;
        if (loggingEnabled)
            events.onMessage(lineNumber, text);
        int eq = text.indexOf('=');
        // With no '=', or only whitespace before it, the name is empty and the line fails; for
        // "x=" the name is x and the value is empty.
        String name = eq < 0 ? "" : text.substring(0, eq).trim();
        if (name.isEmpty())
            throw fail(lineNumber, "Line " + lineNumber + ": expected name = value");
        String value = text.substring(eq + 1).trim();
        variables.put(name, value);
        events.onNamedMessage(name, lineNumber, value);
    }

    private void send(Command command) throws EngineException {
        // The method code indexes Command.METHODS, so it is bounds-checked first; the bad code
        // itself becomes the error code.
        if (command.method < 0 || command.method >= Command.METHODS.length)
            throw fail(command.method, "Invalid method: " + command.method);
        // Null post data becomes an empty body, which is then sent with noBody instead of an empty
        // byte array.
        byte[] body = command.postData == null ? new byte[0] : command.postData.getBytes(StandardCharsets.UTF_8);
        try {
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(command.uri))
                    .method(Command.METHODS[command.method], body.length == 0 ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofByteArray(body));
            if (timeout > 0)
                request.timeout(Duration.ofSeconds(timeout));
            if (command.extraHeader != null)
                for (String header : command.extraHeader.split("\r?\n")) {
                    // Header lines are split on LF or CRLF; a line with no colon, or one starting
                    // with a colon, is skipped, and "X-A: 1" adds header X-A with value 1.
                    int colon = header.indexOf(':');
                    if (colon > 0)
                        request.header(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            // Mode 0 asks for HTTP/1.1 and mode 1 for HTTP/2; a new client is built for each
            // request, so the current settings always apply.
            HttpClient.Builder client = HttpClient.newBuilder().version(mode == 0 ? HttpClient.Version.HTTP_1_1 : HttpClient.Version.HTTP_2);
            if (timeout > 0)
                client.connectTimeout(Duration.ofSeconds(timeout));
            HttpResponse<byte[]> response = client.build().send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
            // The status text uses the version the response actually carried, followed by its
            // status code.
            events.onStatus(response.version() + " " + response.statusCode());
            for (Map.Entry<String, List<String>> header : response.headers().map().entrySet())
                for (String value : header.getValue())
                    events.onMessageDetail(response.statusCode(), header.getKey(), value);
            byte[] data = response.body();
            // The whole body arrives as one block, so last is always true and the length equals
            // the array size; any status of 400 or above is flagged as an error.
            events.onDataReceived(response.statusCode(), response.headers().firstValue("Content-Type").orElse(""), data.length, data, response.statusCode() >= 400, true);
            events.onFinished();
        } catch (IOException | IllegalArgumentException e) {
            // A malformed URI or header raises IllegalArgumentException; both that and I/O
            // failures are reported with the method code.
            throw fail(command.method, e.getMessage() == null ? e.toString() : e.getMessage());
        } catch (InterruptedException e) {
            // The interrupt flag is restored before failing, so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw fail(command.method, "Interrupted");
        }
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw fail(...) and the
     * compiler knows the path ends there.
     */
    private EngineException fail(int code, String message) {
        events.onError(code, message);
        return new EngineException(code, message);
    }
}
