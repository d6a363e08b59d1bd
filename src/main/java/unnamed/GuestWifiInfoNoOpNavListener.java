/*
 * Navigation click listener that ignores clicks; the guest Wi-Fi info screen installs it outside
 * the phone layout.
 */
package unnamed;

import android.view.View;

class GuestWifiInfoNoOpNavListener implements View.OnClickListener
{
   final GuestWifiInfoFragment owner;

   GuestWifiInfoNoOpNavListener(GuestWifiInfoFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
   }
}
