/*
 * Countdown that logs the remaining whole seconds on each tick and, when time runs out, cancels
 * the current download run through the manager held by the timer handler.
 */
package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

class DownloadTimer extends CountDownTimer {

    final SpeedTestTimerHandler handler;

    DownloadTimer(SpeedTestTimerHandler handler, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
    }

    @Override
    public void onFinish() {
        Log.d("SpeedTest", "download time out");
        this.handler.manager.cancelDownload();
    }

    @Override
    public void onTick(long l) {
        Log.d("SpeedTest", "download count down = " + l / 1000L);
    }
}
