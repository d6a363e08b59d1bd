/*
 * Opens the owner's time picker with mode 1, the value ScheduleEditingTimeSetListener handles as
 * the end time.
 */
package unnamed;

import android.view.View;

class StopPickerListener implements View.OnClickListener {
	
	final ScheduleEditingFragment owner;
	
	StopPickerListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
        ScheduleEditingFragment.openTimePicker(owner, 1);
	}
}
