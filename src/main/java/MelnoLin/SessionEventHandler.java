package MelnoLin;

/** The handler that a FileCallbackAdapter passes the SessionEvents on to. */
public interface SessionEventHandler extends SessionEvents {}
