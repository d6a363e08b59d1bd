/*
 * Toggles Tuesday on the schedule form. It flips the view's tag between 1 and 0, sets or removes
 * its highlight, moves selectedDayCount by one and then rebuilds the repeat text shown to the
 * user.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateTuesdayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateTuesdayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Tuesday is not cleared while it is the last selected day, because the count must stay at
        // least 1.
        if (fragment.tueSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.tueSelection.setBackgroundResource(0);
            fragment.tueSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.tueSelection.getTag().equals(0)) {
            fragment.tueSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.tueSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
