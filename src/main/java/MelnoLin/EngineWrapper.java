package MelnoLin;

/**
 * <p>
 * This class wraps Engine.
 * </p>
 */
public class EngineWrapper implements EngineCallback
{

    private Engine engine = null;
    /** Progress listener */
    private ProgressListener listener = null;

    /**
     * <p>
     * Default constructor.
     * </p>
     */
    public EngineWrapper() {
        this(null);
    }

    /**
     * <p>
     * Constructs the engine wrapper with the specified progress listener.
     * </p>
     *
     * @param listener a progress listener, can be null.
     */
    public EngineWrapper(ProgressListener listener) {
        this(listener, null);
    }

    /**
     * <p>
     * Constructs the engine wrapper with the specified progress listener.
     * </p>
     *
     * @param listener a progress listener, can be null.
     * @param instance engine instance
     */
    public EngineWrapper(ProgressListener listener, Object instance) {
        // The listener may be null; the callbacks below then do nothing.
        this.listener = listener;
        try {
            // With no instance given, the wrapper itself serves as the engine's instance.
            engine = new Engine(this, instance == null ? this : instance);
            // The initializing flag brackets the default setup, so the setters can tell
            // construction apart from later changes.
            engine.initializing = true;
            engine.setEnabled(false);
            engine.setName("");
            engine.setSalt(new byte[0]);
            engine.setKey(new byte[0]);
            engine.setIv(new byte[0]);
            engine.setAlgorithm("");
            engine.setProvider("");
            engine.setCompressed(false);
            engine.setVerbose(false);
        } catch (ProcessingException e) {
            // initialization errors are ignored
        }
        engine.initializing = false;
    }

    /**
     * <p>
     * Transforms the specified input string.
     * </p>
     *
     * @param input an input string.
     * @return the transformed string.
     * @throws UncheckedProcessingException if error occurs.
     */
    public String transform(String input) {
        try {
            // Checked processing errors are rethrown unchecked so transform fits callers that do
            // not declare ProcessingException.
            return engine.process(input);
        } catch (ProcessingException e) {
            throw new UncheckedProcessingException(e);
        }
    }

    /**
     * <p>
     * Notifies about error on a specific step.
     * </p>
     *
     * @param status a error status code.
     * @param message a error message.
     */
    @Override
    public void onStatus(int status, String message) {
        if (listener != null) {
            listener.onStatus(status, message);
        }
    }

    /**
     * <p>
     * Notifies about progress.
     * </p>
     *
     * @param position the progress position.
     * @param max the maximum value of progress.
     */
    @Override
    public void onProgress(long position, int max) {
        if (listener != null) {
            listener.onProgress(position, max);
        }
    }
}
