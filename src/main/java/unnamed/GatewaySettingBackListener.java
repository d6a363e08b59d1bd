/*
 * Handles the toolbar back arrow on the gateway settings screen: unless AppState.speedTestRunning
 * is set, it hides the soft keyboard and returns to the gateway info screen.
 */
package unnamed;

import android.view.View;

class GatewaySettingBackListener implements View.OnClickListener {
	final GatewaySettingFragment fragment;

	GatewaySettingBackListener(GatewaySettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!AppState.speedTestRunning) {
			fragment.inputMethodManager.hideSoftInputFromWindow(fragment.toolbar.getApplicationWindowToken(), 0);
			fragment.navigator.showScreen(FragmentScreen.GATEWAYINFOFRAGMENT);
		}
	}
}
