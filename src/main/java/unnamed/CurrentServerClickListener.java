/*
 * When the current server name is tapped, asks the navigator to show the device list built from
 * the fragment's cached servers.
 */
package unnamed;

import android.view.View;

class CurrentServerClickListener implements View.OnClickListener {
   final SpeedTestFragment owner;

   CurrentServerClickListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View v) {
      this.owner.navigator.setDeviceList(SpeedTestFragment.cachedServers);
   }
}
