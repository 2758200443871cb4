/*
 * Runs each ZZSafeThread task on one shared cached pool, which starts threads as needed and reuses
 * idle ones.
 */
package framework.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the network requests.
 */
public class ZZThreadPool {
	private static ExecutorService pool = Executors.newCachedThreadPool();

	public static void execute(ZZSafeThread thread) {
		pool.execute(thread);
	}
}
