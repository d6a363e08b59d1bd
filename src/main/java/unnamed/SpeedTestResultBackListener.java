/*
 * Toolbar back-arrow handler for the results screen; it asks the host, through the fragment's
 * callbacks, to show the speed test screen.
 */
package unnamed;

import android.view.View;

class SpeedTestResultBackListener implements View.OnClickListener {
    final SpeedTestResultFragment fragment;

    SpeedTestResultBackListener(SpeedTestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.callbacks.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
    }

}
