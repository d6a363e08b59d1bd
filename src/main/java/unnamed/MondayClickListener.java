package unnamed;

import android.view.View;

/**
 * Opens the time dialog for index 1, which this code pairs with Monday.
 */
class MondayClickListener implements View.OnClickListener
{

    final ScheduleCreateFragment form;

    MondayClickListener(ScheduleCreateFragment form) {

        this.form = form;
    }

    @Override
    public void onClick(View view) {

        form.showTimeDialog(1);
    }
}
