/*
 * Starts a BlockToggleTask on every checked change of the internet-access switch, but only while
 * AppState.selfBlockConfirmed is set; other changes are ignored.
 */
package unnamed;

import android.widget.CompoundButton;

class InternetAccessCheckedListener implements CompoundButton.OnCheckedChangeListener{
	final DeviceInfoFragment fragment;
	InternetAccessCheckedListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
								 boolean isChecked) {
		if (AppState.selfBlockConfirmed) {
			new BlockToggleTask(fragment).execute();
		}
	}
}
