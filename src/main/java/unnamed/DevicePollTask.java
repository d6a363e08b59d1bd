/*
 * Fires on the device poll timer's own thread and posts a DevicePollPostRunnable to the handler
 * that startDevicePolling created on the UI thread during onResume.
 */
package unnamed;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Constantly polling for getting Devices
 */
class DevicePollTask extends TimerTask {
	final MyHomeNetworkFragment fragment;
	final Handler handler;

	DevicePollTask(MyHomeNetworkFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.post(new DevicePollPostRunnable(this));
	}
}
