package MelnoLin;

/** Another name of RequestResult: what a task reports to its listener. */
public class TaskEvent extends RequestResult {
	public TaskEvent(RequestResult result) {
		super(result.getKey(), result.getValue());
	}
}
