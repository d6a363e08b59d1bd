/*
 * Switches Sunday on or off when its view is clicked, keeping the tag, background and
 * selectedDayCount consistent, and then has the fragment rebuild the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Sunday when user presses its ImageView

class ScheduleEditingSundayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingSundayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Clearing requires a count above 1; with Sunday as the sole selected day the click leaves
        // everything unchanged.
        if (fragment.sunView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.sunView.setBackgroundResource(0);
            fragment.sunView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.sunView.getTag().equals(0)) {

            fragment.sunView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.sunView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
