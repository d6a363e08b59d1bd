/*
 * Decides how a click on the internet-access switch is applied. If the device's MAC equals this
 * phone's wlan0 MAC and the switch is now checked, the self-block dialog comes first; every other
 * case starts BlockToggleTask directly.
 */
package unnamed;

import android.util.Log;
import android.view.View;

class InternetAccessClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	InternetAccessClickListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onClick(View v) {
		if (fragment.deviceProfile.getMAC().equals(
				fragment.getWlanMacAddress())){
			if(fragment.internetAccessSwitch.isChecked()){
				Log.d(DeviceInfoFragment.logTag, "block status = "
						+ fragment.internetAccessSwitch.isChecked());
				fragment.showBlockDialog();
			}else{
				new BlockToggleTask(fragment).execute();
			}
		}else{
			new BlockToggleTask(fragment).execute();
		}
	}
}
