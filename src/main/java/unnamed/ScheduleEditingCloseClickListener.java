/*
 * Leaves the schedule editor without saving: it reapplies the fullscreen flags and asks the
 * callback to show the device again with its list and position.
 */
package unnamed;

import android.view.View;

class ScheduleEditingCloseClickListener implements View.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingCloseClickListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		AppState.applyFullscreenFlags();
		owner.callback.addEndDeviceWithList(owner.deviceProfile, owner.devicePosition, owner.deviceList);
	}
}
