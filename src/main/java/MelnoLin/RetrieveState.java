package MelnoLin;

/** The state of one retrieve across its pages: its properties, where each page leaves the next page's link (rows@next). */
public class RetrieveState implements RequestCallbacks {
	private final TaskContext properties = new TaskContext();

	public TaskContext getProperties() {
		return properties;
	}

	@Override
	public void pageRead(int rowCount, String nextLink) {
		properties.put("rows@next", nextLink);
	}
}
