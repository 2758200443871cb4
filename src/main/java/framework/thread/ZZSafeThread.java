package framework.thread;

import framework.util.LogUtil;

/**
 * A task for ZZThreadPool; anything deal() throws is logged instead of ending the thread.
 */
public abstract class ZZSafeThread implements Runnable {

	public abstract void deal();

	@Override
	public void run() {
		try {
			deal();
		} catch (Exception e) {
			LogUtil.w(e);
		}
	}
}
