package MelnoLin;

/**
 * Another name of RequestQueueListener, with the events under the names of Tasks: started,
 * progress, completed or failed, stopped when the executor runs dry, cancelled when shutdown
 * drops a task that had not started.
 */
public interface TaskListener extends RequestQueueListener {
	void onStarted(Task task);

	void onStopped(Task task);

	void onCancelled(Task task);

	void onProgress(Task task, TaskEvent r);

	void onCompleted(Task task, TaskEvent r);

	void onFailed(Task task, TaskEvent r, Exception ex);

	default void onStart(QueuedRequest sender) {
		onStarted((Task) sender);
	}

	default void onIdle(QueuedRequest sender) {
		onStopped((Task) sender);
	}

	default void onStop(QueuedRequest sender) {
		onCancelled((Task) sender);
	}

	default void onRequest(QueuedRequest sender, RequestResult response) {
		onProgress((Task) sender, new TaskEvent(response));
	}

	default void onSuccess(QueuedRequest sender, RequestResult response) {
		onCompleted((Task) sender, new TaskEvent(response));
	}

	default void onFailure(QueuedRequest sender, RequestResult response, Exception reason) {
		onFailed((Task) sender, new TaskEvent(response), reason);
	}

	/** Tasks have no message event: a message is dropped. */
	default void onMessage(String payload) {
	}
}
