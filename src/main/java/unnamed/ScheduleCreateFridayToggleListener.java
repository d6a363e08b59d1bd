/*
 * Toggles Friday on the schedule form and keeps three things in step: the view's tag (1 selected,
 * 0 not), its highlight background and the fragment's selectedDayCount. It then rebuilds the
 * repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateFridayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateFridayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A selected Friday is cleared only while at least one other day stays selected.
        if (fragment.friSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.friSelection.setBackgroundResource(0);
            fragment.friSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.friSelection.getTag().equals(0)) {
            fragment.friSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.friSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
