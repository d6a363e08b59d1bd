/*
 * Toggles Friday in the day selection on each click, moving the Friday view's tag, its background
 * and the fragment's shared selectedDayCount together, then refreshing the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Friday when user presses its ImageView

class ScheduleEditingFridayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingFridayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // When Friday is the only selected day the count is 1, so neither branch runs and it stays
        // selected.
        if (fragment.friView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.friView.setBackgroundResource(0);
            fragment.friView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.friView.getTag().equals(0)) {

            fragment.friView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.friView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
