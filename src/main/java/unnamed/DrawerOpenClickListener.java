/*
 * Opens the navigation drawer from the start edge when the toolbar's navigation icon is tapped;
 * installed only for phone layouts.
 */
package unnamed;

import android.support.v4.view.GravityCompat;
import android.view.View;

class DrawerOpenClickListener implements View.OnClickListener {
   final SpeedTestFragment owner;

   DrawerOpenClickListener(SpeedTestFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public void onClick(View v) {
      this.owner.drawerLayout.openDrawer(GravityCompat.START);
   }
}
