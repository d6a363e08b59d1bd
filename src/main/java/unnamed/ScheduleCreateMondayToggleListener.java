/*
 * Toggles Monday on the schedule form, flipping the view's tag between 1 and 0, switching its
 * highlight and adjusting selectedDayCount by one before refreshing the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateMondayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateMondayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With selectedDayCount at 1, a click on the last selected day changes nothing except the
        // text refresh.
        if (fragment.monSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.monSelection.setBackgroundResource(0);
            fragment.monSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.monSelection.getTag().equals(0)) {
            fragment.monSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.monSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
