/*
 * Fills the schedule editor in two steps. loadInBackground reads the fields either from values
 * parked in AppState, when locationEnabled is set, or from the owner's parentalProfile, and parses
 * the four time strings into integers. onLoadFinished then updates the enable and all-day
 * switches, the time views, the seven day views, the repeat text and the save item on the UI
 * thread. A delete flagged in AppState.profileDeletePending is started from here, after the fields
 * are drawn.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.videotron.android.wificlient.R;

import java.util.ArrayList;

class ScheduleEditingLoadTask extends AsyncTask {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingLoadTask(ScheduleEditingFragment owner) {
		super();
		
		this.owner = owner;
	}
	
    	protected Boolean loadInBackground(String... args) {    		
    		// locationEnabled means the editor is reopening with unsaved edits held in AppState.
    		// It is cleared at once, so a later load reads the stored profile again.
    		if(AppState.locationEnabled) {
			AppState.locationEnabled=false;		

			// The edits come from these AppState fields exactly as paired here: the name from
			// wanIpAddress and the four times from the next four fields. Whatever fills AppState
			// before a reopen must use the same pairing.
			owner.profileName = AppState.wanIpAddress;
       		 	
       		 	// dataSaverOn carries the enable flag: true restores status "1", false restores
       		 	// "0".
       		 	if(AppState.dataSaverOn) {
       		 		owner.enableStatus="1";
       		 	} else {
       		 		owner.enableStatus="0";
       		 	}
			
				
			owner.startHourText = AppState.lanIpAddress;
			owner.startMinuteText = AppState.gatewayName;
			owner.stopHourText = AppState.serverName;
			owner.stopMinuteText = AppState.languageCode;
			owner.daysText = AppState.scheduleDays;
			// adminMode carries timeRejected, so a rejected time still keeps save disabled after
			// the reopen.
			owner.timeRejected = AppState.adminMode;				
		} 
        else  {		
			owner.profileName = owner.parentalProfile.getProfileName();
			owner.startHourText = owner.parentalProfile.getSchedulingTimeStartHour();
			owner.startMinuteText = owner.parentalProfile.getSchedulingTimeStartMin();
			owner.stopHourText = owner.parentalProfile.getSchedulingTimeStopHour();
			owner.stopMinuteText = owner.parentalProfile.getSchedulingTimeStopMin();
			owner.daysText = owner.parentalProfile.getSchedulingDays();
			// Status goes into enableStatus, which later drives the enable switch.
			owner.enableStatus = owner.parentalProfile.getStatus();		
    		}
				    		
		// The MAC always comes from parentalProfile, whichever branch filled the other fields.
		owner.macText = owner.parentalProfile.getMAC();
		// parseInt needs plain digits; for example "08" gives 8. Null, empty or other text throws
		// NumberFormatException on the background thread.
		owner.startHour = Integer.parseInt(owner.startHourText);	    	
		owner.startMinute = Integer.parseInt(owner.startMinuteText);	    	
		owner.endHour = Integer.parseInt(owner.stopHourText);	    	
		owner.endMinute = Integer.parseInt(owner.stopMinuteText);
    	
    		// Returns null, so onLoadFinished receives a null Boolean, which it never reads.
    		return null;
    	}
    	
        protected void onLoadFinished(Boolean result) {
                super.onPostExecute(result);               
                // weekdayNames is replaced by a new empty list on every load.
                owner.weekdayNames = new ArrayList();     	
              
                owner.nameEditor.setText(owner.profileName);
                // Only status "1" (in any case) turns the switch on; any other value, including
                // "0", turns it off.
                if(owner.enableStatus.equalsIgnoreCase("1")) {
                	owner.enableSwitch.setBackgroundResource(R.drawable.switch_on);
                	owner.enableSwitch.setChecked(true);
                } else {
                	owner.enableSwitch.setBackgroundResource(R.drawable.switch_off);
                	owner.enableSwitch.setChecked(false);
                }                               
            
                // All-day shows as on only for exactly "00", "00", "24", "00", the strings
                // AllDaySwitchListener writes. A start hour stored as "0", for example, shows it
                // off.
                if(owner.startHourText.equalsIgnoreCase("00") && owner.startMinuteText.equalsIgnoreCase("00") && 
                	owner.stopHourText.equalsIgnoreCase("24") && owner.stopMinuteText.equalsIgnoreCase("00")) {
                	owner.allDaySwitch.setBackgroundResource(R.drawable.switch_on);
                } else {
                	owner.allDaySwitch.setBackgroundResource(R.drawable.switch_off);
                }
                
        	owner.startHourView.setText(owner.startHourText);
        	owner.startMinuteView.setText(owner.startMinuteText);
        	owner.endHourView.setText(owner.stopHourText);
        	owner.endMinuteView.setText(owner.stopMinuteText);
                        
                // Each day view gets tag 1 and the selected background when daysText contains its
                // English abbreviation or either repeat-daily phrase; otherwise it gets tag 0.
                // Each selected day adds one to selectedDayCount, so "Repeats daily" yields 7,
                // which the save task turns into the full day list.
                if(!owner.daysText.contains("Sun") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	// A resource ID of 0 removes the background.
                	owner.sunView.setBackgroundResource(0); 
                	owner.sunView.setTag(0); 
                } else {
                	owner.sunView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.sunView.setTag(1);
                	owner.selectedDayCount++;
                } 
                
                if(!owner.daysText.contains("Mon") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.monView.setBackgroundResource(0); 
                	owner.monView.setTag(0);
                } else {
                	owner.monView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.monView.setTag(1);
                	owner.selectedDayCount++;
                } 
                
                if(!owner.daysText.contains("Tue") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.tueView.setBackgroundResource(0); 
                	owner.tueView.setTag(0);
                } else {
                	owner.tueView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.tueView.setTag(1);
                	owner.selectedDayCount++;               
                } 
                
                if(!owner.daysText.contains("Wed") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.wedView.setBackgroundResource(0); 
                	owner.wedView.setTag(0);
                } else {
                	owner.wedView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.wedView.setTag(1);
                	owner.selectedDayCount++;
                } 
                
                if(!owner.daysText.contains("Thu") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.thuView.setBackgroundResource(0); 
                	owner.thuView.setTag(0);
                } else {
                	owner.thuView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.thuView.setTag(1);
                	owner.selectedDayCount++;
                } 
                
                if(!owner.daysText.contains("Fri") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.friView.setBackgroundResource(0); 
                	owner.friView.setTag(0);
                } else {
                	owner.friView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.friView.setTag(1);
                	owner.selectedDayCount++;
                }
                
                if(!owner.daysText.contains("Sat") && !owner.daysText.contains("Repeats daily") && !owner.daysText.contains("Répéter quotidiennement")) {
                	owner.satView.setBackgroundResource(0); 
                	owner.satView.setTag(0);
                } else {
                	owner.satView.setBackgroundResource(R.drawable.bg_day_selected);
                	owner.satView.setTag(1);
                	owner.selectedDayCount++;
                } 
                
        	// Runs only after all seven tags and selectedDayCount have been set.
        	owner.updateRepeatText();
    
			// Save stays disabled while the name is invalid or timeRejected is set.
			if(owner.nameInvalid || owner.timeRejected) {
				// saveItem may be null, so it is checked before use.
				if(owner.saveItem!=null) {
					owner.saveItem.setEnabled(false);
        	   		owner.saveItem.setIcon(R.drawable.icon_done_disable);
                }           	   					
	    	} else {
				if(owner.saveItem!=null) {
					owner.saveItem.setEnabled(true);
        	   		owner.saveItem.setIcon(R.drawable.icon_done);
                }
	    	}

		
		// A pending delete keeps the loading bar visible; ScheduleDeleteTask hides it when it finishes.
		if(AppState.profileDeletePending) {
			// The flag is cleared right after the task starts, so the next load does not start the
			// delete again.
			new ScheduleDeleteTask(owner).execute(new String[0]);   		
			AppState.profileDeletePending = false;					
		} else {	
			owner.loadingBar.setVisibility(View.GONE);
		}
		
        }
        
        @Override
        protected Object doInBackground(Object[] params) { 
    		// The cast requires execute to be called with String arguments, such as new String[0].
    		// Calling it with no arguments passes an Object array and throws ClassCastException.
    		return loadInBackground((String[])params);
    	}

    	@Override
    	protected void onPostExecute(Object result) {
    		onLoadFinished((Boolean)result);
    	}
    	
    	@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		// The count is reset before each load because onLoadFinished only increments it;
    		// without the reset, a reload would count the days twice.
    		owner.selectedDayCount=0;                
    	}
			
}
