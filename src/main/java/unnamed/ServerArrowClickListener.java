/*
 * When the arrow beside the server name is tapped, asks the navigator to show the device list
 * built from the fragment's cached servers.
 */
package unnamed;

import android.view.View;

class ServerArrowClickListener implements View.OnClickListener {
   final SpeedTestFragment owner;

   ServerArrowClickListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View v) {
      this.owner.navigator.setDeviceList(SpeedTestFragment.cachedServers);
   }
}
