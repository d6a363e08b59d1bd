/*
 * Runs on the UI thread for each device poll tick. It creates a fresh DeviceListLoadTask, stores
 * it in the fragment so onPause and onDestroy can cancel it, and starts it; any exception is
 * printed and not rethrown.
 */
package unnamed;

class DeviceLoadStarter implements Runnable {
	final DevicePollPostRunnable devicePollPostRunnable;
	DeviceLoadStarter(DevicePollPostRunnable devicePollPostRunnable) {
		this.devicePollPostRunnable = devicePollPostRunnable;
	}
	@Override
	public void run() {
		try {
			devicePollPostRunnable.devicePollTask.fragment.deviceListTask = new DeviceListLoadTask(devicePollPostRunnable.devicePollTask.fragment);
			devicePollPostRunnable.devicePollTask.fragment.deviceListTask.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
