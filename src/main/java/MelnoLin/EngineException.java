package MelnoLin;

/** A ToolkitException raised by a component of this layer. */
public class EngineException extends ToolkitException {
    public EngineException(String message) {
        super(message);
    }

    public EngineException(int code, String message) {
        super(code, message);
    }

    public EngineException(Throwable cause) {
        super(cause);
    }
}
