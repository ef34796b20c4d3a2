package MelnoLin;

/** A ToolkitException raised by a component of this layer. */
public class ProcessingException extends ToolkitException {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(int code, String message) {
        super(code, message);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
