/*
 * Moves a device poll tick onto the UI thread, starting a DeviceLoadStarter only while the
 * fragment still has an activity.
 */
package unnamed;

class DevicePollPostRunnable implements Runnable {
	final DevicePollTask devicePollTask;
	DevicePollPostRunnable(DevicePollTask devicePollTask) {
		this.devicePollTask = devicePollTask;
	}
	@Override
	public void run() {
		if (devicePollTask.fragment.getActivity() != null) {
			devicePollTask.fragment.getActivity().runOnUiThread(
				new DeviceLoadStarter(this));
		}
	}
}
