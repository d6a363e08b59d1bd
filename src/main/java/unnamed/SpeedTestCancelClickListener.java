/*
 * Dialog button that abandons a speed test. It dismisses the dialog, hides the progress bar,
 * clears AppState.speedTestRunning, sets AppState.loggedOut so that later failed checks only reset
 * the controls, and reopens the speed test screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class SpeedTestCancelClickListener implements DialogInterface.OnClickListener {
    final SpeedTestFragment fragment;

    SpeedTestCancelClickListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.loadingProgress.setVisibility(View.INVISIBLE);
        AppState.speedTestRunning = false;
        AppState.loggedOut = true;
        this.fragment.navigator.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
    }
}
