/*
 * Flips Tuesday between selected and unselected on click, keeping its tag, background and the
 * fragment's day count in step, then refreshing the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Tuesday when user presses its ImageView

class ScheduleEditingTuesdayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingTuesdayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Once Tuesday is the only selected day, the count is 1 and this click changes nothing.
        if (fragment.tueView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.tueView.setBackgroundResource(0);
            fragment.tueView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.tueView.getTag().equals(0)) {

            fragment.tueView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.tueView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
