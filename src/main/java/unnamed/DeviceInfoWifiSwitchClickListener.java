/*
 * After a click has toggled the Wi-Fi switch, this repaints its background to match the new
 * checked state. It then starts a WifiToggleTask for the fragment with an empty argument array.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class DeviceInfoWifiSwitchClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	DeviceInfoWifiSwitchClickListener(DeviceInfoFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.wifiSwitch.isChecked()) {
			fragment.wifiSwitch.setBackgroundResource(R.drawable.switch_on);
		} else {
			fragment.wifiSwitch.setBackgroundResource(R.drawable.switch_off);
		}
		new WifiToggleTask(fragment).execute(new Boolean[0]);
	}
}
