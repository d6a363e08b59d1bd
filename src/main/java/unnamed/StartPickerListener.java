/*
 * Opens the owner's time picker with mode 0, the value ScheduleEditingTimeSetListener handles as
 * the start time.
 */
package unnamed;

import android.view.View;

class StartPickerListener implements View.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	StartPickerListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
        ScheduleEditingFragment.openTimePicker(owner, 0);
	}
}
