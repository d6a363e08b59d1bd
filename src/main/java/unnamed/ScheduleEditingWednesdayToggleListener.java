/*
 * Handles clicks on the Wednesday view by toggling its tag and highlight, adjusting
 * selectedDayCount to match, and then asking the fragment to rebuild its repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Wednesday when user presses its ImageView

class ScheduleEditingWednesdayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingWednesdayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The count test stops the last selected day from being cleared, so the count never falls
        // below 1.
        if (fragment.wedView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.wedView.setBackgroundResource(0);
            fragment.wedView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.wedView.getTag().equals(0)) {

            fragment.wedView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.wedView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
