/*
 * Toolbar menu handler on the guest Wi-Fi settings screen: unless AppState.speedTestRunning is
 * set, it hides the soft keyboard and starts a new SaveGuestWifiSettingsTask for the owner.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class GuestWifiSaveMenuListener implements Toolbar.OnMenuItemClickListener
{
   final GuestWifiSettingsFragment owner;

   GuestWifiSaveMenuListener(GuestWifiSettingsFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item)
   {
      if (!AppState.speedTestRunning)
      {
         this.owner.inputMethodManager.hideSoftInputFromWindow(this.owner.toolbar.getApplicationWindowToken(), 0);
         new SaveGuestWifiSettingsTask(this.owner).execute(new String[0]);
      }

      return false;
   }
}
