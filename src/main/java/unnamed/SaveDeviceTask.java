/*
 * Saves the edited name and type for the device, keyed by its MAC, then reloads it. onPreExecute
 * shows the loading bar, the background step queues both changes and sends them, and onPostExecute
 * hides the bar and starts RefreshDeviceTask.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

class SaveDeviceTask extends AsyncTask {

	final MachineSettingFragment fragment;

	SaveDeviceTask(MachineSettingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected Boolean saveInBackground(String... params) {
		fragment.repository.setEndDeviceName(
				fragment.deviceProfile.getMAC(),
				fragment.nameEditText.getText().toString());
		// Types are sent one-based: gallery position 0 goes out as 1.
		fragment.repository.setEndDeviceHostType(
				fragment.deviceProfile.getMAC(), fragment.deviceType + 1);
		fragment.repository.sendBuffer();

		try {
			// The two-second pause delays onPostExecute, and with it the refresh, until after this
			// wait.
			Thread.sleep(2 * 1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;

	}

	protected void onSaveFinished(Boolean result) {
		super.onPostExecute(result);

		fragment.nameEditText.setText(fragment.nameEditText.getText());
		fragment.loadingBar.setVisibility(View.GONE);
		new RefreshDeviceTask(fragment).execute(new String[0]);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return saveInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onSaveFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.loadingBar.setVisibility(View.VISIBLE);
	}

}
