/*
 * When run on the UI thread, starts whatever rotation the fragment's rotateAnimation field holds
 * at that moment.
 */
package unnamed;

class UploadAnimationRunnable implements Runnable {
   final SpeedTestFragment fragment;

   UploadAnimationRunnable(SpeedTestFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.startPointer.startAnimation(this.fragment.rotateAnimation);
   }
}
