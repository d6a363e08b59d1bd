/*
 * Counts down after RebootHandler sends a reboot; ticks do nothing. When the countdown ends,
 * unless AppState.offlineMode is set, it closes the rebooting dialog and opens the device list.
 */
package unnamed;

import android.os.CountDownTimer;

class RebootCountdownTimer extends CountDownTimer {
	final RebootHandler handler;

	RebootCountdownTimer(RebootHandler handler, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.handler = handler;
	}

	@Override
	public void onFinish() {
		if (!AppState.offlineMode) {
			handler.fragment.dialog.dismiss();
			handler.fragment.navigator.showScreen(FragmentScreen.DEVICELISTFRAGMENT);
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}
}
