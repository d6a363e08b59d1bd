/*
 * Toolbar navigation handler for non-phone layouts that does nothing, so taps on the transparent
 * icon are ignored.
 */
package unnamed;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
   final SpeedTestFragment owner;

   EmptyClickListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View v) {
   }
}
