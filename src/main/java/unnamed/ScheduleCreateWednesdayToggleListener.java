/*
 * Toggles Wednesday on the schedule form. The view's tag (1 selected, 0 not), its highlight
 * background and selectedDayCount change together, then the fragment rebuilds the repeat text from
 * all seven tags.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateWednesdayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateWednesdayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If Wednesday is the only selected day, the click leaves the selection unchanged and just
        // refreshes the text.
        if (fragment.wedSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.wedSelection.setBackgroundResource(0);
            fragment.wedSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.wedSelection.getTag().equals(0)) {
            fragment.wedSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.wedSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
