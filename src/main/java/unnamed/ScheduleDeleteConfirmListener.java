package unnamed;

import android.content.DialogInterface;

/**
 * Like the cancel listener, but also sets profileDeletePending so the next load runs a ScheduleDeleteTask.
 */
class ScheduleDeleteConfirmListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleDeleteConfirmListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();		           	       	 
       // Both flags are set before the callback, so the load task that runs next sees them.
       AppState.locationEnabled=true;
       // Read and cleared by ScheduleEditingLoadTask once loading finishes.
       AppState.profileDeletePending=true;
       // The edited values are kept in AppState so the reloaded editor shows them.
       owner.saveToAppState();
       owner.callback.updateEndDeviceParental(owner.deviceType, owner.deviceProfile, owner.devicePosition, owner.deviceList, owner.parentalProfile);	          
    }
}
