/*
 * Wraps a ScriptEngine behind three calls, runCommand, sendRequest and readValue, which rethrow
 * the engine's checked EngineException as the unchecked EngineRuntimeException. The same object is
 * the engine's EngineCallback, so the engine reports events back into the on* methods. Each of
 * those passes its arguments unchanged to an optional HttpEventCallback and drops the event when
 * none was given. The engine is built and configured once in the constructor, and every later call
 * uses that single instance.
 */
package MelnoLin;

public class DelegatingEventHandler implements EngineCallback {
    private ScriptEngine engine = null;
    private HttpEventCallback espHttpCallback = null;

    public DelegatingEventHandler() {
        // With no arguments there is no callback, so every event the engine reports is dropped.
        this(null);
    }

    public DelegatingEventHandler(HttpEventCallback callback) {
        // A null provider makes the main constructor hand this object to the engine in that role
        // as well.
        this(callback, null);
    }

    public DelegatingEventHandler(HttpEventCallback callback, Object httpProvider) {
        espHttpCallback = callback;
        try {
            // The engine gets this object as its callback, and also as its second argument unless
            // a provider was given.
            engine = 
                    new ScriptEngine(this, httpProvider == null ? this : httpProvider);
            // initializing is true for the configuration calls below and is cleared after the try.
            // It is reset even when a setter throws, because the catch swallows the exception; the
            // remaining setters are then skipped.
            engine.initializing = true;
            engine.setLoggingEnabled(false);
            engine.setMode(0);
            engine.setPrompt("");
            engine.setLineNumber(0);
            engine.setTimeout(60);
        } catch (EngineException e) {
            // Ignore
        }
        engine.initializing = false;
    }

    public void runCommand(String line) {
        try {
            // Each input line becomes one Command, and any engine failure surfaces as
            // EngineRuntimeException, so callers need no throws clause.
            engine.execute(new Command(line));
        } catch (EngineException e) {
            throw new EngineRuntimeException(e);
        }
    }

    public void sendRequest(int method, String uri, String postData, String extraHeader) {
        try {
            // The four request parts go into a single Command unchanged; the method code is not
            // checked here.
            engine.execute(new Command(method,uri,postData, extraHeader));
        } catch (EngineException e) {
            throw new EngineRuntimeException(e);
        }
    }

    public String readValue(String name) {
        try {
            // Returns whatever the engine holds under name; a failed lookup becomes
            // EngineRuntimeException.
            return engine.getVariable(name);
        } catch (EngineException e) {
            throw new EngineRuntimeException(e);
        }
    }

    @Override
    public void onMessage(int length, String hex) {
        // Every callback below follows this pattern: forward the same arguments to espHttpCallback
        // when one is set, otherwise do nothing.
        if (espHttpCallback != null)
            espHttpCallback.onMessage(length, hex);
    }

    @Override
    public void onNamedMessage(String buffer, int rows, String length) {
        if (espHttpCallback != null)
            espHttpCallback.onNamedMessage(buffer, rows, length);    
    }
    
    @Override
    public void onWarning(int length, String bytes) {
        if (espHttpCallback != null)
            espHttpCallback.onWarning(length, bytes);
    }

    @Override
    public void onError(int bytesToSkip, String hostname) {
        if (espHttpCallback != null)
            espHttpCallback.onError(bytesToSkip, hostname);
    }

    @Override
    public void onMessageDetail(int method, String requestHeader, String retval) {
        if (espHttpCallback != null)
            espHttpCallback.onMessageDetail(method, requestHeader, retval);
    }

    @Override
    public void onProgress(int method, int flags, int length, int offset) {
        if (espHttpCallback != null)
            espHttpCallback.onProgress(method, flags, length, offset);
    }

    @Override
    public void onDataReceived(int flags, String type, int length, byte[] aset, boolean negative,
            boolean roundSeconds) {
        if (espHttpCallback != null)
            espHttpCallback.onDataReceived(flags, type, length, aset, negative, roundSeconds);
    }

    @Override
    public void onDataSent(int flags, String type, int length, byte[] aset, boolean negative,
            boolean roundSeconds) {
        if (espHttpCallback != null)
            espHttpCallback.onDataSent(flags, type, length, aset, negative, roundSeconds);
    }

    @Override
    public void onFinished() {
        if (espHttpCallback != null)
            espHttpCallback.onFinished();
    }

    @Override
    public void onCertificate(byte[] rows, String length, String size, String baseType, boolean[] baseCurrencyShouldAlwaysRound) {
        if (espHttpCallback != null)
            espHttpCallback.onCertificate(rows, length, size, baseType, baseCurrencyShouldAlwaysRound);
    }

    @Override
    public void onStatus(String value) {
        if (espHttpCallback != null)
            espHttpCallback.onStatus(value);
    }

    @Override
    public void onRange(String name, int rows, int size) {
        if (espHttpCallback != null)
            espHttpCallback.onRange(name, rows, size);
    }

    @Override
    public void onCount(String id, int length) {
        if (espHttpCallback != null)
            espHttpCallback.onCount(id, length);
    }
}
