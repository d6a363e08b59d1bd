/*
 * Starts a diagnostic run when the run button's ripple finishes, but only when the session lists
 * at least one device. Otherwise it just logs.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.andexert.library.RippleView;

class DiagnosticRunListener implements RippleView.OnRippleCompleteListener {
    final DiagnosticFragment fragment;

    DiagnosticRunListener(DiagnosticFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        AppState.diagnosticResultsKept = false;
        // The kept flag is cleared before the device check, so it stays cleared even when no run
        // starts.
        String[] gateways = fragment.appAgent.queryDeviceList("All");
        if (gateways.length >= 1) {
            fragment.showStartState();
            fragment.startTitle.setVisibility(View.GONE);
            fragment.runButton.setVisibility(View.GONE);
            fragment.progressDescription.setVisibility(View.VISIBLE);
            fragment.startTest(0);
        } else Log.d(DiagnosticFragment.TAG, "no app agent");
    }
}
