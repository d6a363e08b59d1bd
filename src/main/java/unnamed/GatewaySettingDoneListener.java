/*
 * Handles the toolbar Done item on the gateway settings screen: unless AppState.speedTestRunning
 * is set, it hides the soft keyboard and starts SaveWifiSettingsTask.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class GatewaySettingDoneListener implements Toolbar.OnMenuItemClickListener {
	final GatewaySettingFragment fragment;

	GatewaySettingDoneListener(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (!AppState.speedTestRunning) {
			fragment.inputMethodManager.hideSoftInputFromWindow(fragment.toolbar.getApplicationWindowToken(), 0);
			new SaveWifiSettingsTask(fragment).execute(new String[0]);
		}
		// Returns false, which reports the click as not handled.
		return false;
	}
}
