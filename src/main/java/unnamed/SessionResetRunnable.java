package unnamed;

import com.telvetor.oneconnect.PhoneMainActivity;

public class SessionResetRunnable implements Runnable {

    final PhoneMainActivity activity;

    public SessionResetRunnable(PhoneMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AppState.applyFullscreenFlags();
    }
}
