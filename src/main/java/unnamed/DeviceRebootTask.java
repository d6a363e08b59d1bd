/*
 * DeviceInfoHandler runs this task on message 0, which onCreateView posts after a confirmed
 * reboot. rebootL2Device and then sendBuffer run on the background thread. sendReboot always
 * returns null, and onRebootSent ignores its argument and only hides the progress bar.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

/**
 * Sends the reboot request for the device's MAC and shows the progress bar while it runs.
 */
class DeviceRebootTask extends AsyncTask<Boolean, Integer, Boolean> {
	final DeviceInfoFragment fragment;
	DeviceRebootTask(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	protected Boolean sendReboot(Boolean... params) {
		fragment.deviceManager.rebootL2Device(fragment.deviceProfile.getMAC());
		fragment.deviceManager.sendBuffer();
		return null;
	}

	protected void onRebootSent(final Boolean success) {
		fragment.progressBar.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		return sendReboot(params);
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		onRebootSent(success);
	}
}
