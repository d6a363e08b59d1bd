package unnamed;

import android.view.MenuItem;

/**
 * Toolbar menu on gateway info opens the settings screen, unless the busy flag is set.
 */
class GatewaySettingMenuListener implements MenuItemClickListener {
	final GatewayInfoFragment fragment;

	GatewaySettingMenuListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (!AppState.speedTestRunning) {
			fragment.navigator.showScreen(FragmentId.GATEWAYSETTINGFRAGMENT);
		}
		// Returns false in every case, so the click is not reported as handled.
		return false;
	}
}
