package unnamed;

import android.content.DialogInterface;

/**
 * Like the dismiss variant, but also sets sessionExpired so the next load runs a ScheduleDeleteTask.
 */
class ConfirmSaveListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ConfirmSaveListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
    @Override
    public void onClick(DialogInterface dialog, int which) {
       dialog.dismiss();		           	       	 
       AppState.locationEnabled=true;
       // Read and cleared by LoadProfileTask2 once loading finishes.
       AppState.sessionExpired=true;
       owner.saveToAppState();
       owner.callback.updateEndDeviceParental(owner.deviceType, owner.deviceProfile, owner.devicePosition, owner.deviceList, owner.parentalProfile);	          
    }
}
