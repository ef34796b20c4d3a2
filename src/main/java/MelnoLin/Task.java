package MelnoLin;

/** Another name of QueuedRequest: a piece of background work for a TaskExecutor. */
public abstract class Task extends QueuedRequest {
	protected Task(Object key) {
		super(key);
	}

	public Object getResult() {
		return getResults();
	}
}
