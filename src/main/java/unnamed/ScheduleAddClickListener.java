/*
 * Opens the schedule editor through navigator.updateEndDeviceWithList. If the device already has
 * 20 or more matching profiles, the maximum dialog is shown instead.
 */
package unnamed;

import android.view.View;

class ScheduleAddClickListener implements View.OnClickListener {
	final DeviceInfoFragment fragment;
	ScheduleAddClickListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.parentalProfiles.size() >= 20) {
			fragment.showMaxProfileDialog();
		} else {
			fragment.navigator.updateEndDeviceWithList(
					fragment.deviceTypeIndex, fragment.deviceProfile,
					fragment.devicePosition, fragment.deviceList);
		}
	}
}
