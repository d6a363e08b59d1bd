/*
 * Drives the test phases by message code. Code 0 starts the download, 1 starts the upload, 2 runs
 * a UrlReachabilityTask, and 7 starts a fresh ten-second countdown that ticks each second. Codes 0
 * and 1 each queue a 7, so every phase gets its own animation window.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

class SpeedTestHandler extends Handler {
   final SpeedTestFragment fragment;

   SpeedTestHandler(SpeedTestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void handleMessage(Message msg) {
      switch(msg.what) {
      // Resets both speed fields and texts to 0 before the first download reading arrives.
      case 0:
         fragment.speedTester.startDownload();
         fragment.downloadSpeedText.setText("0");
         fragment.uploadSpeedText.setText("0");
         fragment.downloadSpeed = 0.0F;
         fragment.uploadSpeed = 0.0F;
         AppState.speedTestRunning = true;
         Message downloadCountdownMessage = new Message();
         downloadCountdownMessage.what = 7;
         fragment.handler.sendMessage(downloadCountdownMessage);
         break;
      // onDownloadUpdate sends this two seconds after the final download reading; it keeps the
      // screen on and locks the controls for the upload.
      case 1:
         fragment.speedTester.startUpload();
         AppState.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
         fragment.disableControls();
         AppState.speedTestRunning = true;
         Message uploadCountdownMessage = new Message();
         uploadCountdownMessage.what = 7;
         fragment.handler.sendMessage(uploadCountdownMessage);
         break;
      case 2:
         new UrlReachabilityTask(this.fragment).execute(new String[0]);
         break;
      case 7:
         fragment.countdown = new SpeedTestCountdown(this, 10000L, 1000L);
         fragment.countdown.start();
         break;
      default:
      }

      super.handleMessage(msg);
   }
}
