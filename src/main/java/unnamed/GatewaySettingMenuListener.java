/*
 * Menu clicks on the gateway info toolbar open the gateway settings screen unless
 * AppState.speedTestRunning is set; returning false reports the click as unhandled.
 */
package unnamed;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class GatewaySettingMenuListener implements Toolbar.OnMenuItemClickListener {
	final GatewayInfoFragment fragment;

	GatewaySettingMenuListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (!AppState.speedTestRunning) {
			fragment.navigator.showScreen(FragmentScreen.GATEWAYSETTINGFRAGMENT);
		}
		return false;
	}
}
