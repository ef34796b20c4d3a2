package MelnoLin;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background work: runs queued requests on up to MaxThreads worker threads and reports each one to
 * its listener (onStart, onRequest for progress, onSuccess or onFailure, onIdle when the queue runs
 * dry, onStop for requests dropped by shutdown). TaskExecutor is another name of this class.
 */
public class RequestQueue {
	private final RequestQueueListener listener;
	private final ThreadPoolExecutor workers;
	private final AtomicInteger pending = new AtomicInteger();

	public RequestQueue(RequestQueueListener listener, int maxThreads) {
		this.listener = listener;
		int n = Math.max(1, maxThreads);
		workers = new ThreadPoolExecutor(n, n, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
			Thread t = new Thread(r, "RequestQueue");
			t.setDaemon(true);
			return t;
		});
	}

	public RequestQueueListener getListener() {
		return listener;
	}

	/** Queues the request; a free worker runs it. */
	public void enqueue(QueuedRequest request) {
		request.queue = this;
		pending.incrementAndGet();
		workers.execute(new Job(request));
	}

	/** Drops the requests that have not started (onStop for each); running ones finish. */
	public void shutdown() {
		ArrayList<Runnable> dropped = new ArrayList<Runnable>();
		workers.getQueue().drainTo(dropped);
		workers.shutdown();
		for (Runnable job : dropped) {
			pending.decrementAndGet();
			listener.onStop(((Job) job).request);
		}
	}

	private void run(QueuedRequest request) {
		listener.onStart(request);
		try {
			request.results = request.run();
			listener.onSuccess(request, new RequestResult(request.getKey(), request.results));
		}
		catch (Exception ex) {
			listener.onFailure(request, new RequestResult(request.getKey(), null), ex);
		}
		finally {
			if (pending.decrementAndGet() == 0) listener.onIdle(request);
		}
	}

	private class Job implements Runnable {
		final QueuedRequest request;

		Job(QueuedRequest request) {
			this.request = request;
		}

		public void run() {
			RequestQueue.this.run(request);
		}
	}
}
