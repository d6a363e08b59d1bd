/*
 * Back-navigation click handler for the guest Wi-Fi settings screen that hides the keyboard,
 * reapplies the fullscreen flags and returns to the guest Wi-Fi info screen.
 */
package unnamed;

import android.os.IBinder;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class GuestWifiSettingsBackListener implements View.OnClickListener
{
   final GuestWifiSettingsFragment owner;

   GuestWifiSettingsBackListener(GuestWifiSettingsFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
      // The click is ignored while a task holds AppState.speedTestRunning.
      if (!AppState.speedTestRunning)
      {
         InputMethodManager imm = this.owner.inputMethodManager;
         Toolbar bar = this.owner.toolbar;
         IBinder token = bar.getApplicationWindowToken();
         imm.hideSoftInputFromWindow(token, 0);
         AppState.applyFullscreenFlags();
         this.owner.listener.showScreen(FragmentScreen.GUESTWIFIINFOFRAGMENT);
      }
   }
}
