/*
 * Handler step of WAN polling that moves to the UI thread with a WanLoadStarter only while the
 * fragment still has an activity.
 */
package unnamed;

class WanPollPostRunnable implements Runnable {
	final WanPollTask wanPollTask;
	WanPollPostRunnable(WanPollTask wanPollTask) {
		this.wanPollTask = wanPollTask;
	}

	@Override
	public void run() {
		if (wanPollTask.fragment.getActivity() != null) {
			wanPollTask.fragment.getActivity().runOnUiThread(
				new WanLoadStarter(this));
		}
	}
}
