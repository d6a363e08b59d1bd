/*
 * Runs when the start button's ripple completes: it marks a test as running, makes the toolbar
 * unclickable, locks the controls and starts a WanStatusCheckTask for the fragment.
 */
package unnamed;

import com.andexert.library.RippleView;

class StartButtonListener implements RippleView.OnRippleCompleteListener {
   final SpeedTestFragment owner;

   StartButtonListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onComplete(RippleView v) {
      SpeedTestFragment.speedTestRunning = true;
      this.owner.toolbar.setClickable(false);
      this.owner.disableControls();
      (new WanStatusCheckTask(this.owner)).execute(new String[0]);
   }
}
