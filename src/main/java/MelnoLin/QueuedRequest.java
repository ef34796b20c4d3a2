package MelnoLin;

/**
 * One piece of background work for a RequestQueue: run() does it on a worker and gives its results;
 * report and message pass progress to the queue's listener. Task is another name of this class.
 */
public abstract class QueuedRequest {
	private final String key;
	volatile Object results;
	volatile RequestQueue queue;

	protected QueuedRequest(Object key) {
		this.key = String.valueOf(key);
	}

	public String getKey() {
		return key;
	}

	public Object getResults() {
		return results;
	}

	/** Does the work on a worker thread; what it returns becomes getResults(). */
	protected abstract Object run() throws Exception;

	/** Progress: the listener's onRequest. */
	protected void report(Object value) {
		queue.getListener().onRequest(this, new RequestResult(key, value));
	}

	protected void message(String text) {
		queue.getListener().onMessage(text);
	}
}
