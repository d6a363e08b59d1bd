/*
 * Handles taps on the all-day switch of the schedule editor. When the switch is checked, it shows
 * the on background, fills the time fields with 00:00 to 24:00 and asks the owner to refresh the
 * save button. When it is unchecked, it only restores the off background and leaves the times as
 * they are.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class AllDaySwitchListener implements View.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	AllDaySwitchListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if(owner.allDaySwitch.isChecked()) {
                	owner.allDaySwitch.setBackgroundResource(R.drawable.switch_on);

                	owner.startHourView.setText("00");
                	owner.startMinuteView.setText("00");
                	owner.endHourView.setText("24");
                	owner.endMinuteView.setText("00");
                	               	
             		owner.updateSaveButton();
             		               		               		            		
        } else {
                	owner.allDaySwitch.setBackgroundResource(R.drawable.switch_off);
        }
	}
}
