/*
 * Handles the Yes button of the delete dialog. It dismisses the dialog, resets the page to its
 * empty start state and then re-shows the diagnostic screen.
 */
package unnamed;

import android.content.DialogInterface;

class DiagnosticDeleteConfirmListener implements DialogInterface.OnClickListener {
    final DiagnosticFragment fragment;

    DiagnosticDeleteConfirmListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.showStartState();
        fragment.navigator.showScreen(FragmentScreen.DIAGNOSTICFRAGMENT);
    }
}
