package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

/**
 * Deletes the current parental profile through the device manager, then returns to the device list.
 */
class ScheduleDeleteTask extends AsyncTask {
	
	final ScheduleEditingFragment owner;
	
	/**
	 * Built fresh per task, so each run sends a one-element list.
	 */
	ArrayList profiles = new ArrayList();
	ParentalControlProfile profile = new ParentalControlProfile();
	 
	/**
	 * These are copies taken from parentalProfile in onPreExecute, and deleteInBackground reads
	 * them instead of the profile.
	 */
	String profileName;
	String startHour;
	String startMinute;
	String stopHour;
	String stopMinute;
	String days;
	String status;
	
	ScheduleDeleteTask(ScheduleEditingFragment owner) {
		super();
		
		this.owner = owner;
	} 
	
   	/**
   	 * Runs on the worker thread through doInBackground. args is ignored, and doInBackground passes
   	 * none.
   	 */
   	protected Boolean deleteInBackground(String... args) {		
				
	// Fields were copied on the UI thread in onPreExecute, before this background step runs.
	profile.setProfileName(profileName);
	profile.setSchedulingTimeStartHour(startHour);
        profile.setSchedulingTimeStartMin(startMinute);
	profile.setSchedulingTimeStopHour(stopHour);	
	profile.setSchedulingTimeStopMin(stopMinute);
	profile.setSchedulingDays(days);
	// The MAC comes from deviceProfile, not from the parental profile.
	profile.setMAC(owner.deviceProfile.getMAC());
	profile.setStatus(status);
	
	// The existing ID is sent, so the delete names the stored profile.
	profile.setID(owner.parentalProfile.getID());

	// profiles is a field, but AsyncTask allows one execute per instance, so the list never holds
	// more than this profile.
	profiles.add(profile);

	owner.deviceManager.deleteParentalProfiles(profiles);
	owner.deviceManager.sendBuffer();
	
	try {
    	// Fixed two-second pause after sendBuffer before the UI is updated.
    	Thread.sleep(1000*2);
    } catch (InterruptedException e) { 
    	// An interrupt only shortens the pause. The task still returns and the UI is still
    	// updated.
    	e.printStackTrace();
    }
		
	// Always null; the finish step never reads it.
	return null;
	}
	
        /**
         * Runs on the UI thread through onPostExecute. result is always null, so it must not be
         * unboxed.
         */
        protected void onDeleteFinished(Boolean result) {
		 // Calls the base method directly; the override would call back into this method.
		 super.onPostExecute(result);
		 owner.loadingBar.setVisibility(View.GONE);	   		 		    
		 // This pairs with the disable in onPreExecute.
		 owner.deleteButton.setEnabled(true);
	
 		 // Leaves the editor for the device's detail screen once the delete has been sent.
 		 owner.callback.addEndDeviceWithList(owner.deviceProfile, owner.devicePosition, owner.deviceList);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// The params are not forwarded, so deleteInBackground receives an empty varargs array.
		return deleteInBackground();
	}

    	@Override
    	protected void onPostExecute(Object result) {
    		onDeleteFinished((Boolean)result);
    	}
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
						
		// Delete is disabled until this delete finishes, so it cannot run twice at once.
		owner.deleteButton.setEnabled(false);
		owner.loadingBar.setVisibility(View.VISIBLE);
		
		profileName = owner.parentalProfile.getProfileName();
		startHour = owner.parentalProfile.getSchedulingTimeStartHour();
		startMinute = owner.parentalProfile.getSchedulingTimeStartMin();
		stopHour = owner.parentalProfile.getSchedulingTimeStopHour();
		stopMinute = owner.parentalProfile.getSchedulingTimeStopMin();
		days = owner.parentalProfile.getSchedulingDays();
		status = owner.parentalProfile.getStatus();
    	}
			
}
