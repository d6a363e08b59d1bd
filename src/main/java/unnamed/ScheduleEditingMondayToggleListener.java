/*
 * Flips Monday's selection on click, keeping the view's tag, its selected background and the
 * fragment's selectedDayCount in step, then rebuilding the repeat text.
 */
package unnamed;

import android.view.View;

import com.videotron.android.wificlient.R;

// Toggle Monday when user presses its ImageView

class ScheduleEditingMondayToggleListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingMondayToggleListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The count check keeps at least one day chosen, so clicking Monday while it is the only
        // selected day does nothing.
        if (fragment.monView.getTag().equals(1) && fragment.selectedDayCount > 1) {

            fragment.monView.setBackgroundResource(0);
            fragment.monView.setTag(0);
            fragment.selectedDayCount--;

        } else if (fragment.monView.getTag().equals(0)) {

            fragment.monView.setBackgroundResource(R.drawable.bg_day_selected);
            fragment.monView.setTag(1);
            fragment.selectedDayCount++;
        }

        fragment.updateRepeatText();
    }
}
