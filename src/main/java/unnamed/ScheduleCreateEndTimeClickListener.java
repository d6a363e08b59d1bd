package unnamed;

import android.view.View;

/**
 * Opens the time dialog for index 1, the end time.
 */
class ScheduleCreateEndTimeClickListener implements View.OnClickListener
{

    /**
     * Only the form is stored; showTimeDialog builds and shows the dialog.
     */
    final ScheduleCreateFragment form;

    ScheduleCreateEndTimeClickListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void onClick(View view) {

        form.showTimeDialog(1);
    }
}
