/*
 * Toggles Thursday on the schedule form. It updates the view's tag (1 selected, 0 not), its
 * background and the fragment's selectedDayCount together, then rebuilds the repeat text from the
 * tags.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

class ScheduleCreateThursdayToggleListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateThursdayToggleListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The count guard keeps at least one day selected; clicking the only selected day leaves
        // it selected.
        if (fragment.thuSelection.getTag().equals(1) && fragment.selectedDayCount > 1) {
            fragment.thuSelection.setBackgroundResource(0);
            fragment.thuSelection.setTag(0);
            fragment.selectedDayCount--;
        } else if (fragment.thuSelection.getTag().equals(0)) {
            fragment.thuSelection.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.thuSelection.setTag(1);
            fragment.selectedDayCount++;
        }
        fragment.updateRepeatText();
    }
}
