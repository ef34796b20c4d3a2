package MelnoLin;

/**
 * Another name of JsonPathNode: a parsed JSON document read by path, made for an owner; its loads
 * are synchronized on the lock it is given.
 */
public class JsonTree extends JsonPathNode {
	protected final Object owner;
	private final Object lock;

	public JsonTree(Object owner, Object lock) {
		this.owner = owner;
		this.lock = lock;
	}

	@Override
	public void load(String json) throws ConnectorException {
		synchronized (lock) {
			super.load(json);
		}
	}
}
