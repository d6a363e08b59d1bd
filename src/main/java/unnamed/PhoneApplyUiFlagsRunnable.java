/*
 * Runnable that only calls AppState.applyFullscreenFlags, so that call can be posted or scheduled
 * to run later.
 */
package unnamed;

import com.telvetor.oneconnect.PhoneMainActivity;

public class PhoneApplyUiFlagsRunnable implements Runnable {

    final PhoneMainActivity activity;

    public PhoneApplyUiFlagsRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.applyFullscreenFlags();
    }
}
