package MelnoLin;

/** Routes a request's page events to the callbacks given to it. */
public class CallbackHandler implements RequestCallbacks {
	private final RequestCallbacks callbacks;

	public CallbackHandler(RequestCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public void pageRead(int rowCount, String nextLink) {
		if (callbacks != null)
			callbacks.pageRead(rowCount, nextLink);
	}
}
