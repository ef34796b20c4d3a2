package MelnoLin;

/** The unchecked form of this layer's ToolkitException. */
public class UncheckedProcessingException extends ToolkitRuntimeException {
    public UncheckedProcessingException(Throwable cause) {
        super(cause);
    }
}
