package MelnoLin;

/** The unchecked form of this layer's ToolkitException. */
public class EngineRuntimeException extends ToolkitRuntimeException {
    public EngineRuntimeException(Throwable cause) {
        super(cause);
    }
}
