package MelnoLin;

/**
 * Base of the handlers of the wire-protocol commands: the protocol of the client connection, its
 * warnings, its trace log and the session the commands belong to.
 */
abstract class CommandHandler {

    protected final Protocol protocol;
    protected final WarningCollector warnings;
    protected final TraceLog log;
    protected final Protocol session;

    protected CommandHandler(Protocol protocol, WarningCollector warnings) {
        this.protocol = protocol;
        this.warnings = warnings;
        this.log = protocol.log;
        this.session = protocol;
    }

    /** Appends a chunk of long data to a parameter of a prepared statement. */
    public abstract Response appendParameter(ParameterMessage param) throws Exception;
}
