/*
 * Cancelling the time dialog parks the current edits through saveToAppState, sets locationEnabled
 * so the next load restores them, and reopens the editor through the callback.
 */
package unnamed;

import android.content.DialogInterface;

class ScheduleEditingTimeCancelListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingTimeCancelListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.saveToAppState();
		AppState.locationEnabled=true;
		owner.callback.updateEndDeviceParental(owner.deviceType, owner.deviceProfile, owner.devicePosition, owner.deviceList, owner.parentalProfile);
	}
}
