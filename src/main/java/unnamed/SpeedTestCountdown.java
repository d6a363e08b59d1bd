/*
 * Timer that sets the fragment's canAnimate gate on each tick and clears it when it ends, so gauge
 * readings animate at most once per tick.
 */
package unnamed;

import android.os.CountDownTimer;

class SpeedTestCountdown extends CountDownTimer {
   final SpeedTestHandler handler;

   SpeedTestCountdown(SpeedTestHandler handler, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.handler = handler;
   }

   @Override
   public void onFinish() {
      this.handler.fragment.canAnimate = false;
   }

   @Override
   public void onTick(long millisUntilFinished) {
      this.handler.fragment.canAnimate = true;
   }
}
