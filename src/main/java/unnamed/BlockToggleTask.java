/*
 * Sends a block or unblock request for the device's MAC off the UI thread. onPreExecute copies the
 * internet-access switch state into fragment.blockPending, makes the window ignore touches and
 * shows the progress bar. doInBackground reads that flag to choose the request and flushes it with
 * sendBuffer. onPostExecute makes the window touchable again, re-enables the controls, returns to
 * the home network screen and clears both AppState flags.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;

import com.videotron.android.wificlient.R;

class BlockToggleTask extends AsyncTask<Boolean, Integer, Boolean> {
	final DeviceInfoFragment fragment;
	BlockToggleTask(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	protected Boolean toggleBlock(Boolean... params) {
		if (fragment.blockPending) {
			fragment.deviceManager.blockEndDevice(fragment.deviceProfile.getMAC());
		} else {
			fragment.deviceManager.unblockEndDevice(fragment.deviceProfile.getMAC());
		}
		fragment.deviceManager.sendBuffer();
		return null;
	}

	protected void onToggleDone(final Boolean success) {
		fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		fragment.progressBar.setVisibility(View.GONE);
		fragment.internetAccessSwitch.setClickable(true);
		if (fragment.editMenuItem != null) {
			fragment.editMenuItem.setEnabled(true);
		}
		fragment.internetAccessSwitch.setEnabled(true);

		fragment.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
		// With selfBlockConfirmed cleared, later checked changes on the switch start no toggle
		// until the self-block dialog is confirmed again.
		AppState.selfBlockConfirmed = false;
		AppState.speedTestRunning = false;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (fragment.internetAccessSwitch.isChecked()) {
			fragment.internetAccessSwitch.setBackgroundResource(R.drawable.switch_off);
		} else {
			fragment.internetAccessSwitch.setBackgroundResource(R.drawable.switch_on);
		}
		fragment.internetAccessSwitch.setClickable(false);
		if (fragment.editMenuItem != null) {
			fragment.editMenuItem.setEnabled(false);
		}
		// blockPending is captured here on the UI thread so the background step never reads the
		// switch; checked means block.
		fragment.blockPending=fragment.internetAccessSwitch.isChecked();
		fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		fragment.progressBar.setVisibility(View.VISIBLE);
		AppState.speedTestRunning = true;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		return toggleBlock(params);
	}

	@Override
	protected void onPostExecute(final Boolean success) {
		onToggleDone(success);
	}
}
