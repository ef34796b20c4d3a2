package MelnoLin;

/**
 * The checked error of the library components: a message with an optional numeric code.
 * ComponentException, EngineException and ProcessingException are its names in the component layers.
 */
public class ToolkitException extends Exception {
    private final int code;

    public ToolkitException(String message) {
        this(0, message);
    }

    public ToolkitException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ToolkitException(Throwable cause) {
        super(cause.getMessage(), cause);
        this.code = cause instanceof ToolkitException ? ((ToolkitException) cause).getCode() : 0;
    }

    public int getCode() {
        return code;
    }
}
