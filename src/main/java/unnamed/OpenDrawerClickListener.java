/*
 * Click listener that opens the owner's navigation drawer from the start edge; the info screen
 * installs it in onCreateView.
 */
package unnamed;

import android.support.v4.view.GravityCompat;
import android.view.View;

class OpenDrawerClickListener implements View.OnClickListener
{
   final GuestWifiInfoFragment owner;

   OpenDrawerClickListener(GuestWifiInfoFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
      this.owner.drawerLayout.openDrawer(GravityCompat.START);
   }
}
