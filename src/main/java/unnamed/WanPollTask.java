/*
 * Scheduled every 5 s by startWanPolling; from the timer thread it posts a WanPollPostRunnable to
 * the handler bound to the UI thread.
 */
package unnamed;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Polling for getting the WAN info
 */
class WanPollTask extends TimerTask {
	final MyHomeNetworkFragment fragment;
	final Handler handler;

	WanPollTask(MyHomeNetworkFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new WanPollPostRunnable(this));
	}
}
