/*
 * Handles toolbar menu clicks by passing the device type index, profile and list position to
 * navigator.updateEndDevice. Returning false reports the click as not consumed.
 */
package unnamed;

import android.util.Log;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class EditMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
	final DeviceInfoFragment fragment;
	EditMenuItemClickListener(DeviceInfoFragment fragment){
		this.fragment=fragment;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		Log.d(DeviceInfoFragment.logTag, "menu item click !!!");
		fragment.navigator.updateEndDevice(fragment.deviceTypeIndex, fragment.deviceProfile, fragment.devicePosition);
		return false;
	}
}
