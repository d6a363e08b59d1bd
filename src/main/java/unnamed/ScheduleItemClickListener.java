/*
 * Opens an existing schedule. The clicked row's tag, parsed as an integer, indexes
 * fragment.parentalProfiles, and that profile goes to updateEndDeviceParental with the device's
 * type index, profile, position and list.
 */
package unnamed;

import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

class ScheduleItemClickListener implements View.OnClickListener {
	final ParentalProfileLoadTask task;
	ScheduleItemClickListener(ParentalProfileLoadTask task){
		this.task=task;
	}
	@Override
	public void onClick(View v) {
		task.fragment.navigator.updateEndDeviceParental(
				task.fragment.deviceTypeIndex,
				task.fragment.deviceProfile, task.fragment.devicePosition,
				task.fragment.deviceList,
				(ParentalControlProfile) task.fragment.parentalProfiles
						.get(Integer.parseInt(v.getTag().toString())));
	}
}
