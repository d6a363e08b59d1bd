/*
 * Click handler set on the schedule form's delete button; a click leaves the fragment and all
 * shared state unchanged.
 */
package unnamed;

import android.view.View;

class ScheduleCreateDeleteClickListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    ScheduleCreateDeleteClickListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
