/*
 * When the toolbar menu item is tapped, copies the fragment's selected index into shared app state
 * and returns to the speed test screen, which reads that index back when auto-select is off.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ServerSelectDoneListener implements Toolbar.OnMenuItemClickListener {
   final ServerSelectFragment owner;

   ServerSelectDoneListener(ServerSelectFragment fragment) {
      this.owner = fragment;
   }

   @Override
   public boolean onMenuItemClick(MenuItem item) {
      AppState.selectedServerIndex = this.owner.selectedIndex;
      this.owner.callback.showScreen(FragmentScreen.SPEEDTESTFRAGMENT);
      return false;
   }
}
