package MelnoLin;

/** Another name of RequestQueue: runs Tasks on up to maxThreads workers and reports them to a TaskListener. */
public class TaskExecutor extends RequestQueue {
	public TaskExecutor(TaskListener listener, int maxThreads) {
		super(listener, maxThreads);
	}

	public void submit(Task task) {
		enqueue(task);
	}
}
