/*
 * Dialog button with the same effect as the cancel listener. It dismisses the dialog, hides the
 * progress bar, clears AppState.speedTestRunning, sets AppState.loggedOut and reopens the speed
 * test screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

class SpeedTestRetryClickListener implements DialogInterface.OnClickListener {
    final SpeedTestFragment fragment;

    SpeedTestRetryClickListener(SpeedTestFragment fragment) {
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
