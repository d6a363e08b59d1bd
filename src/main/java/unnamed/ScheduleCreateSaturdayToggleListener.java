/*
 * Toggles Saturday on the schedule form: a selected day is cleared (tag 0, no background, count
 * down) and an unselected one is set (tag 1, highlight, count up), then the repeat text is
 * rebuilt.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateSaturdayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateSaturdayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Saturday stays selected if it is the only selected day, so the count never drops below
        // 1.
        if (fragment.satSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.satSelection.setBackgroundResource(0);
            fragment.satSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.satSelection.getTag().equals(0)) {
            fragment.satSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.satSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
