/*
 * UI-thread step of WAN polling. It builds a new WanInfoLoadTask for each tick, saves it in
 * fragment.wanInfoTask so onPause and onDestroy can cancel it, and runs it; any exception is
 * printed.
 */
package unnamed;

class WanLoadStarter implements Runnable {
	final WanPollPostRunnable wanPollPostRunnable;
	WanLoadStarter(WanPollPostRunnable wanPollPostRunnable) {
		this.wanPollPostRunnable = wanPollPostRunnable;
	}

	@Override
	public void run() {

		try {
			wanPollPostRunnable.wanPollTask.fragment.wanInfoTask = new WanInfoLoadTask(wanPollPostRunnable.wanPollTask.fragment);
			wanPollPostRunnable.wanPollTask.fragment.wanInfoTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
