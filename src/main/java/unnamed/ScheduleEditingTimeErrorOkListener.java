/*
 * timeRejected is set before saveToAppState runs. Unlike the time cancel listener, this one does
 * not set locationEnabled before reopening, so the reopened editor restores from AppState only if
 * another step has already set that flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.videotron.android.wificlient.R;

/**
 * Disables the save menu item, sets the timeRejected flag, then saves and reopens the profile editor.
 */
class ScheduleEditingTimeErrorOkListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingTimeErrorOkListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(owner.saveItem!=null) {
			owner.saveItem.setEnabled(false);
    		owner.saveItem.setIcon(R.drawable.icon_done_disable);
    	}
		
     	owner.timeRejected=true;
         
    	dialog.dismiss();
           
    	owner.saveToAppState();
  	owner.callback.updateEndDeviceParental(owner.deviceType, owner.deviceProfile, owner.devicePosition, owner.deviceList, owner.parentalProfile);
	}
}
