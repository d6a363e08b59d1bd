/*
 * Applies the time chosen in a picker dialog to the start time (mode 0) or the end time (mode 1).
 * It stores the hour and minute in the owner's integer fields, writes them zero-padded to the
 * matching text views and refreshes the save button. Any other mode changes nothing except
 * locationEnabled.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

class ScheduleEditingTimeSetListener implements DialogInterface.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	final int mode;
	final TimePicker picker;
	
	ScheduleEditingTimeSetListener(ScheduleEditingFragment owner, int mode, TimePicker picker) {
		this.owner = owner;
		
		this.mode = mode;
		this.picker = picker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
    	// Set before the switch, so the next load takes the AppState branch and keeps the
    	// in-progress edits.
    	AppState.locationEnabled=true;
		switch(mode) {
			case 0:
                owner.startHour = picker.getCurrentHour();
                // the picker's minute is an index in 30-minute steps
                owner.startMinute = picker.getCurrentMinute()*30;

                Log.d(ScheduleEditingFragment.TAG, "picker hour = " + owner.startHour);
                Log.d(ScheduleEditingFragment.TAG, "picker minute = " + owner.startMinute);

                if(owner.startHour<10) {
                	owner.startHourView.setText("0"+String.valueOf(owner.startHour));
                } else {
                	owner.startHourView.setText(String.valueOf(owner.startHour));
                }

                // Padding gives one-digit values two characters; for example, hour 7 and minute
                // index 1 give "07" and "30", and index 0 gives "00". These strings are what the
                // save task sends.
                if(owner.startMinute<10) {
                    owner.startMinuteView.setText("0"+String.valueOf(owner.startMinute));
                } else {
                	owner.startMinuteView.setText(String.valueOf(owner.startMinute));
                }

                owner.updateSaveButton();

                break;
                
			case 1:
                owner.endHour = picker.getCurrentHour();
                owner.endMinute = picker.getCurrentMinute()*30;

                Log.d(ScheduleEditingFragment.TAG, "picker hour = " + owner.endHour);
                Log.d(ScheduleEditingFragment.TAG, "picker minute = " + owner.endMinute);

                if(owner.endHour<10) {
                	owner.endHourView.setText("0"+String.valueOf(owner.endHour));
                } else {
                	owner.endHourView.setText(String.valueOf(owner.endHour));
                }

                if(owner.endMinute<10) {                      	
                	owner.endMinuteView.setText("0"+String.valueOf(owner.endMinute));
                } else {
                	owner.endMinuteView.setText(String.valueOf(owner.endMinute));
                }

                owner.updateSaveButton();

                break;
		}
	}
}
