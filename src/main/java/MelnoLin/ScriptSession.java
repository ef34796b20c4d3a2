package MelnoLin;

/** Another name of Session: the connection as a function sees it. */
public interface ScriptSession {
	ScriptLogger getLogger();
}
