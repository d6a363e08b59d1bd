package unnamed;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, keeps edits in AppState and reopens the editor without scheduling a delete
 * task.
 */
class ScheduleDeleteCancelListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleDeleteCancelListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();		           	       	 
       // Tells the next ScheduleEditingLoadTask to refill the form from AppState, which
       // saveToAppState fills, instead of from the stored profile.
       AppState.locationEnabled=true;
       owner.saveToAppState();
       owner.callback.updateEndDeviceParental(owner.deviceType, owner.deviceProfile, owner.devicePosition, owner.deviceList, owner.parentalProfile);	          
    }
}
