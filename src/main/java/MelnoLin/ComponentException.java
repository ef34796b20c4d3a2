package MelnoLin;

/** A ToolkitException raised by a component of this layer. */
public class ComponentException extends ToolkitException {
    public ComponentException(String message) {
        super(message);
    }

    public ComponentException(int code, String message) {
        super(code, message);
    }

    public ComponentException(Throwable cause) {
        super(cause);
    }
}
