/*
 * Navigation click listener that opens the drawer from the start edge; it is installed in the
 * phone layout, the only layout that sets drawerLayout.
 */
package unnamed;

import android.support.v4.view.GravityCompat;
import android.view.View;

class OpenDrawerNavListener implements View.OnClickListener
{
   final GuestWifiInfoFragment owner;

   OpenDrawerNavListener(GuestWifiInfoFragment owner)
   {
      this.owner = owner;
   }

   @Override
   public void onClick(View view)
   {
      this.owner.drawerLayout.openDrawer(GravityCompat.START);
   }
}
