/*
 * Toggles Thursday's selection on each click, updating its tag, its highlight and the fragment's
 * shared selectedDayCount together before refreshing the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Thursday when user presses its ImageView

class ScheduleEditingThursdayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingThursdayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A selected Thursday is cleared only while some other day is also selected, so at least
        // one day always remains.
        if (fragment.thuView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.thuView.setBackgroundResource(0);
            fragment.thuView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.thuView.getTag().equals(0)) {

            fragment.thuView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.thuView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
