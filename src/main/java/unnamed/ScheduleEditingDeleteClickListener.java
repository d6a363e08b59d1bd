package unnamed;

import android.view.View;

// Show delete dialog when user clicks on "Delete" button on schedule editor

class ScheduleEditingDeleteClickListener implements android.view.View.OnClickListener {

    final ScheduleEditingFragment fragment;

    ScheduleEditingDeleteClickListener(ScheduleEditingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The button is not disabled here. ScheduleDeleteTask disables it only when a confirmed delete
     * starts.
     */
    @Override
    public void onClick(View v) {

        // Deletion itself happens only after the user confirms in the dialog.
        fragment.showDeleteDialog();
    }
}
