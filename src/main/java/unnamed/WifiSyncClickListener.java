/*
 * After a click, this sets the Wi-Fi sync switch's background to match its checked state, then
 * starts a WifiApplyTask. The setChecked calls pass the state the switch already holds, so they
 * leave it unchanged.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class WifiSyncClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	WifiSyncClickListener(DeviceInfoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.wifiSyncSwitch.isChecked()) {
			fragment.wifiSyncSwitch.setChecked(true);
			fragment.wifiSyncSwitch
					.setBackgroundResource(R.drawable.switch_on);
		} else {
			fragment.wifiSyncSwitch.setChecked(false);
			fragment.wifiSyncSwitch
					.setBackgroundResource(R.drawable.switch_off);
		}
		new WifiApplyTask(fragment).execute(new Boolean[0]);
	}
}
