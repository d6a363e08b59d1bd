package unnamed;

import android.os.AsyncTask;
import android.view.View;

/**
 * Sends a domain-name request for the device's MAC and shows the progress bar while it runs.
 */
class DeviceActionTask extends AsyncTask<Boolean, Integer, Boolean> {
	final DeviceInfoFragment fragment;
	DeviceActionTask(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	/**
	 * Runs off the UI thread and returns null, so onPostExecute always receives null.
	 */
	protected Boolean runDeviceAction(Boolean... params) {
		fragment.deviceManager.rebootL2Device(fragment.deviceProfile.getMAC());
		fragment.deviceManager.sendBuffer2();
		return null;
	}

	protected void onActionDone(final Boolean success) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		return runDeviceAction(params);
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		onActionDone(success);
	}
}
