/*
 * Positive button of the erase dialog: it deletes every stored report, then hands the resulting
 * empty list to the host.
 */
package unnamed;

import android.content.DialogInterface;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final SpeedTestResultFragment fragment;

    ConfirmDeleteClickListener(SpeedTestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        // The helper must exist before clearing, and the cursor is reopened after the delete so
        // the reload reads the emptied table.
        fragment.createDbHelper();
        fragment.clearReports();
        fragment.openReportsCursor();
        fragment.loadResultsFromCursor();
        fragment.callbacks.setSpeedTestResults(fragment.results);
    }
}
