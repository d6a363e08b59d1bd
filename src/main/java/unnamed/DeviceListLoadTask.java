/*
 * Loads the fragment's end-device list off the UI thread. Before the load it sets the shared
 * AppState.speedTestRunning flag, keeps the screen on, disables the info button and shows the
 * progress bar. After the load it redraws the device pager only when devices came back, then
 * undoes each of those steps.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;

/**
 * 
 * Asynchronous loading for get devices info
 *
 */

class DeviceListLoadTask extends AsyncTask<String, Void, Boolean> {
	final MyHomeNetworkFragment fragment;
	@Override protected void onPreExecute() {
		super.onPreExecute();
		AppState.speedTestRunning = true;
		AppState.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		fragment.infoButton.setEnabled(false);
		fragment.loadingProgress.setVisibility(View.VISIBLE);
	}

	@Override protected Boolean doInBackground(String... params) {
		if (fragment.deviceManager != null) {
			fragment.devices = fragment.deviceManager.getEndDevices();

			for (int i = 0; i < fragment.devices.size(); i++) {
			}

			return true;
		} else {
			return false;
		}
	}

	@Override protected void onPostExecute(Boolean resource) {
		// The result is true whenever a device manager exists, even if the list is empty; a null
		// or empty list leaves the pager showing what it had before.
		if (resource == true && fragment.devices != null && fragment.devices.size() > 0) {
			fragment.updateDeviceList();
		}

		fragment.loadingProgress.setVisibility(View.GONE);
		AppState.speedTestRunning = false;
		AppState.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fragment.infoButton.setEnabled(true);
	}

	DeviceListLoadTask(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}
}
