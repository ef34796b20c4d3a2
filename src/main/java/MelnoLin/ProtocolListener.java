package MelnoLin;

/** The listener that a ListenerForwarder passes the ProtocolEvents on to. */
public interface ProtocolListener extends ProtocolEvents {}
