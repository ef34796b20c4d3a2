package MelnoLin;

/** The unchecked form of this layer's ToolkitException. */
public class ComponentRuntimeException extends ToolkitRuntimeException {
    public ComponentRuntimeException(Throwable cause) {
        super(cause);
    }
}
