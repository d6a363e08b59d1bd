package unnamed;

import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

/**
 * The done menu action saves the guest settings unless a task is already running.
 */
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
      // The busy flag stops a second save from starting while one is in progress.
      if (!AppState.speedTestRunning)
      {
         InputMethodManager imm = this.owner.inputMethodManager;
         Toolbar bar = this.owner.toolbar;
         IBinder token = bar.getApplicationWindowToken();
         // The keyboard is hidden before the save begins.
         imm.hideSoftInputFromWindow(token, 0);
         SaveGuestWifiSettingsTask saveTask = new SaveGuestWifiSettingsTask(this.owner);
         String[] noArgs = new String[0];
         saveTask.execute(noArgs);
      }

      // False leaves the menu event to further handling.
      return false;
   }
}
