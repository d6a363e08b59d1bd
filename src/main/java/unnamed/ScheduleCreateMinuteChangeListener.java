/*
 * Listener that the fragment installs on the time picker's minute column. It only logs the old and
 * new picker index, which are 0 or 1 here, and changes no state.
 */
package unnamed;

import android.util.Log;
import android.widget.NumberPicker;

class ScheduleCreateMinuteChangeListener implements NumberPicker.OnValueChangeListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateMinuteChangeListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {
        Log.d(ScheduleCreateFragment.TAG, "minute value change = " + i + "<-->" + i1);
    }
}
