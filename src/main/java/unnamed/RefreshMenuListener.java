/*
 * Handles every toolbar menu click, whatever the item, by clearing the device pager and starting a
 * new DeviceListLoadTask. The task is stored in the fragment so pausing cancels it, and the method
 * returns false, so the click is reported as not consumed.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class RefreshMenuListener implements Toolbar.OnMenuItemClickListener 
{
	final MyHomeNetworkFragment fragment;

	RefreshMenuListener(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override public boolean onMenuItemClick(MenuItem item) 
	{			
		fragment.devicePager.setAdapter(null);
		fragment.deviceListTask = new DeviceListLoadTask(fragment);
		fragment.deviceListTask.execute();

		return false;
	}
}
