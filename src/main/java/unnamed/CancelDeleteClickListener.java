/*
 * Negative button of the erase dialog: it closes the dialog and passes the fragment's current
 * results back unchanged through the host's callbacks, leaving the stored reports as they are.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final SpeedTestResultFragment fragment;

    CancelDeleteClickListener(SpeedTestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
        fragment.callbacks.setSpeedTestResults(fragment.results);
    }
}
