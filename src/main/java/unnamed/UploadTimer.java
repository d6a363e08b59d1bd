package unnamed;

import android.os.CountDownTimer;
import android.util.Log;

class UploadTimer extends CountDownTimer {

    final SpeedTestHandler2 handler;

    UploadTimer(SpeedTestHandler2 manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.handler = manager;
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
