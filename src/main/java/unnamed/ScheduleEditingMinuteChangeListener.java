/*
 * Only logs the old and new minute values under the fragment's tag; it changes no state in the
 * fragment.
 */
package unnamed;

import android.util.Log;
import android.widget.NumberPicker;

class ScheduleEditingMinuteChangeListener implements NumberPicker.OnValueChangeListener {
	
	final ScheduleEditingFragment owner;
	
	ScheduleEditingMinuteChangeListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        Log.d(ScheduleEditingFragment.TAG, "minute value change = " + oldVal + "<-->" + newVal);
	}
}
