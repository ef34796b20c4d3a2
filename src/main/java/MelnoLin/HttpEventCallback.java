package MelnoLin;

/** The callback that a DelegatingEventHandler passes the ScriptEngine's events on to. */
public interface HttpEventCallback extends EngineCallback {}
