package MelnoLin;

/** The listener of EngineWrapper: the status and progress events of EngineCallback. */
public interface ProgressListener extends EngineCallback {
}
