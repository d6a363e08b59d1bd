/*
 * Countdown that logs the remaining whole seconds on each tick and, when it expires, aborts every
 * upload task of the current run through the manager held by the timer handler.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

class UploadTimer extends CountDownTimer {

    final SpeedTestTimerHandler handler;

    UploadTimer(SpeedTestTimerHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        Log.d("SpeedTest", "upload time out");
        this.handler.manager.cancelUpload();
    }

    @Override
    public void onTick(long l) {
        Log.d("SpeedTest", "upload count down = " + l / 1000L);
    }
}
