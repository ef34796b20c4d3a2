package MelnoLin;

/**
 * The unchecked form of a ToolkitException, thrown by the adapters so that their callers need no throws clause.
 */
public class ToolkitRuntimeException extends RuntimeException {
    public ToolkitRuntimeException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
