/*
 * Handles clicks on the Saturday view, switching it between selected (tag 1, highlighted) and
 * unselected (tag 0, no background) while adjusting the fragment's shared day count.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Saturday when user presses its ImageView

class ScheduleEditingSaturdayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingSaturdayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Skipped when Saturday is the last selected day, since the count would drop to 0.
        if (fragment.satView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.satView.setBackgroundResource(0);
            fragment.satView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.satView.getTag().equals(0)) {

            fragment.satView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.satView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
