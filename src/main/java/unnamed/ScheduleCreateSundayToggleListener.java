/*
 * Toggles Sunday on the schedule form. It keeps the view's tag (1 selected, 0 not), its highlight
 * background and selectedDayCount consistent, then asks the fragment to rebuild the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateSundayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateSundayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing needs another selected day: at a count of 1 this click only refreshes the text.
        if (fragment.sunSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.sunSelection.setBackgroundResource(0);
            fragment.sunSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.sunSelection.getTag().equals(0)) {
            fragment.sunSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.sunSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
