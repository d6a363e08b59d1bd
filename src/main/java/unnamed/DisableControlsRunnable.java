/*
 * Runnable for the UI thread that makes the start button, auto-select switch, current-server row
 * and result row unclickable and disabled.
 */
package unnamed;

class DisableControlsRunnable implements Runnable {
   final SpeedTestFragment fragment;

   DisableControlsRunnable(SpeedTestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      // Unlike disableControls, this leaves the keep-screen-on flag and the running flags
      // untouched, so only the widgets change.
      boolean enabled = false;
      this.fragment.startButton.setEnabled(enabled);
      this.fragment.startButton.setClickable(enabled);
      this.fragment.autoSelectSwitch.setClickable(enabled);
      this.fragment.autoSelectSwitch.setEnabled(enabled);
      this.fragment.currentServerLayout.setClickable(enabled);
      this.fragment.currentServerLayout.setEnabled(enabled);
      this.fragment.currentServerText.setClickable(enabled);
      this.fragment.currentServerText.setEnabled(enabled);
      this.fragment.currentServerArrow.setClickable(enabled);
      this.fragment.currentServerArrow.setEnabled(enabled);
      this.fragment.testResultLayout.setClickable(enabled);
      this.fragment.testResultLayout.setEnabled(enabled);
      this.fragment.currentServerText.setClickable(enabled);
      this.fragment.currentServerText.setEnabled(enabled);
   }
}
