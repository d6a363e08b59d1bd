package unnamed;

import android.view.View;

/**
 * Attached to the delete button; a click currently has no effect.
 */
class DeleteClickListener implements View.OnClickListener {
    final ScheduleCreateFragment fragment;

    DeleteClickListener(ScheduleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
