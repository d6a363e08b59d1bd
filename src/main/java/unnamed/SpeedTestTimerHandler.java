/*
 * Turns SpeedTestManager's start messages into countdowns: code 2 creates and starts a
 * DownloadTimer and code 3 an UploadTimer, each running for the manager's timeout and ticking once
 * a second, while other codes are ignored. The timers keep this handler to reach the manager.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class SpeedTestTimerHandler extends Handler {

    final SpeedTestManager manager;

    SpeedTestTimerHandler(SpeedTestManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 0:
            case 1:
            default:
                break;
            case 2:
                manager.downloadTimer = new DownloadTimer(this, (long)manager.downloadTimeout, 1000L);
                manager.downloadTimer.start();
                break;
            case 3:
                manager.uploadTimer = new UploadTimer(this, (long)manager.uploadTimeout, 1000L);
                manager.uploadTimer.start();
        }

    }
}
