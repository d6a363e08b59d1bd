/*
 * Reapplies the fullscreen flags and starts a ScheduleEditingSaveTask for the owner when any
 * toolbar menu item is tapped. It returns false, so the click is not reported as consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class SaveMenuListener implements Toolbar.OnMenuItemClickListener {
	
	final ScheduleEditingFragment owner;
	
	SaveMenuListener(ScheduleEditingFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
       	AppState.applyFullscreenFlags();
  	new ScheduleEditingSaveTask(owner).execute(new String[0]);
  	return false;
	}
}
