package unnamed;

import android.view.View;

/**
 * Opens the time dialog for index 0, the start time.
 */
class ScheduleCreateStartTimeClickListener implements View.OnClickListener
{

    final ScheduleCreateFragment form;

    ScheduleCreateStartTimeClickListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // The index tells showTimeDialog which time to edit, and 0 is the start time.
        form.showTimeDialog(0);

    }
}
