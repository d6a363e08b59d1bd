/*
 * Saves the edited schedule in three steps. onPreExecute shows the loading bar, disables save and
 * copies the name, times, days and enable state from the views on the UI thread. saveInBackground
 * builds one ParentalControlProfile with the stored profile's ID and the device's MAC and sends it
 * through the device manager. onSaveFinished hides the bar, re-enables save and returns to the
 * device list.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;
import com.telvetor.android.remotecontroller.corelibinterface.ParentalControlProfile;

import java.util.ArrayList;

class ScheduleEditingSaveTask extends AsyncTask {
	
	final ScheduleEditingFragment owner;
	 
	ArrayList profiles = new ArrayList();
	ParentalControlProfile profile = new ParentalControlProfile();
	 
	String profileName;
	String startHour;
	String startMinute;
	String stopHour;
	String stopMinute;
	String days;
	String status;
	
	ScheduleEditingSaveTask(ScheduleEditingFragment owner) {
		super();
		
		this.owner = owner;
	} 
	
   	protected Boolean saveInBackground(String... args) {		
		
	profile.setProfileName(profileName);
	profile.setSchedulingTimeStartHour(startHour);
        profile.setSchedulingTimeStartMin(startMinute);
	profile.setSchedulingTimeStopHour(stopHour);	
	profile.setSchedulingTimeStopMin(stopMinute);
	profile.setSchedulingDays(days);
	profile.setMAC(owner.deviceProfile.getMAC());
	profile.setStatus(status);
	
	// Carries the existing profile's ID, so the update refers to that stored profile.
	profile.setID(owner.parentalProfile.getID());

	profiles.add(profile);

	owner.deviceManager.updateParentalProfiles(profiles);
	owner.deviceManager.sendBuffer();
		
	return null;
	}
	
        protected void onSaveFinished(Boolean result) {
		 super.onPostExecute(result);
		 owner.loadingBar.setVisibility(View.GONE);			 
		 if(owner.saveItem!=null) {
			owner.saveItem.setEnabled(true);           	  	 			
	      		owner.saveItem.setIcon(R.drawable.icon_done);
	     	 }
		owner.callback.addEndDeviceWithList(owner.deviceProfile, owner.devicePosition, owner.deviceList);
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// execute must receive String arguments; SaveMenuListener passes new String[0].
		return saveInBackground((String[])params);
	}

    	@Override
    	protected void onPostExecute(Object result) {
    		onSaveFinished((Boolean)result);
    	}
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
			
	   	owner.loadingBar.setVisibility(View.VISIBLE);
	   	if(owner.saveItem!=null) {
			owner.saveItem.setEnabled(false);           	  	 			
	      		owner.saveItem.setIcon(R.drawable.icon_done_disable);
	     	}    	   
                		
		profileName = owner.nameEditor.getText().toString();				   	
		startHour = owner.startHourView.getText().toString();
		startMinute = owner.startMinuteView.getText().toString();
		stopHour = owner.endHourView.getText().toString();
		stopMinute = owner.endMinuteView.getText().toString();
		// Seven selected days are written as the full English list instead of the repeat view's
		// text.
		if(owner.selectedDayCount==7) {
			days = "Sun,Mon,Tue,Wed,Thu,Fri,Sat";
		} else {
			days = owner.repeatView.getText().toString();
		}
		// French day abbreviations are stored with their English names
		if(days.contains("Dim")) {
   			days = days.replace("Dim","Sun");
   		} 
   		if(days.contains("Lun")) {
   			days = days.replace("Lun","Mon");
   		} 
   		if(days.contains("Mar")) {
   			// Each replace works on substrings anywhere in the text; for example, "Mar,Jeu"
   			// becomes "Tue,Thu".
   			days = days.replace("Mar","Tue");
   		} 
   		if(days.contains("Mer")) {
   			days = days.replace("Mer","Wed");
   		} 
   		if(days.contains("Jeu")) {
   			days = days.replace("Jeu","Thu");
   		} 
   		if(days.contains("Ven")) {
   			days = days.replace("Ven","Fri");
   		} 
   		if(days.contains("Sam")) {
   			days = days.replace("Sam","Sat");
   		} 
		// Status mirrors the enable switch: "1" when checked, "0" otherwise, the same values the
		// load task maps back onto the switch.
		if(owner.enableSwitch.isChecked()) {
			status = "1";
		} else {
			status = "0";
		}
		
    	}

}
