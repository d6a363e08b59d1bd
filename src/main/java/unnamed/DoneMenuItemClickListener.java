/*
 * Handles the toolbar's Done item. It hides the soft keyboard using the toolbar's window token,
 * then starts a SaveDeviceTask that sends the edited name and type.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class DoneMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

	final MachineSettingFragment fragment;

	DoneMenuItemClickListener(MachineSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		fragment.inputMethodManager.hideSoftInputFromWindow(
				fragment.toolbar.getApplicationWindowToken(), 0);

		new SaveDeviceTask(fragment).execute(new String[0]);
		return false;
	}

}
