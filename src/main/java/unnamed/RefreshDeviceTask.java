/*
 * Reloads the edited device after a save. In the background it fetches the end device list and
 * replaces the fragment's profile with the entry whose MAC matches. Then, on the UI thread, it
 * hands that profile and the list position to the host through addEndDevice.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.telvetor.android.remotecontroller.corelibinterface.EndDeviceProfile;

import java.util.ArrayList;

class RefreshDeviceTask extends AsyncTask {

	final MachineSettingFragment fragment;

	public RefreshDeviceTask(MachineSettingFragment fragment) {
		super();
		this.fragment = fragment;
	}

	protected Boolean loadDeviceInBackground(String... params) {
		ArrayList<EndDeviceProfile> list = (ArrayList<EndDeviceProfile>) fragment.repository
				.getEndDevices();
		Log.d(MachineSettingFragment.TAG, "size = " + list.size());
		// If several entries share the MAC, the last one wins; with no match, the old profile is
		// kept.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getMAC().equals(fragment.deviceProfile.getMAC())) {
				fragment.deviceProfile = list.get(i);
			}
		}
		return true;
	}

	protected void onLoadFinished(Boolean result) {
		if (result) {
			fragment.host.addEndDevice(fragment.deviceProfile,
					fragment.devicePosition);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadDeviceInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoadFinished((Boolean) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
