package MelnoLin;

/**
 * The events of a RequestQueue, called on its worker threads. TaskListener is another name of it.
 */
public interface RequestQueueListener {
	void onStart(QueuedRequest sender);

	void onIdle(QueuedRequest sender);

	void onStop(QueuedRequest sender);

	void onRequest(QueuedRequest sender, RequestResult response);

	void onSuccess(QueuedRequest sender, RequestResult response);

	void onFailure(QueuedRequest sender, RequestResult response, Exception reason);

	void onMessage(String payload);
}
