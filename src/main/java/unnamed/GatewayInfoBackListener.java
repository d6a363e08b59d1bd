/*
 * Handles the toolbar back arrow on the gateway info screen: it returns to the home network screen
 * unless AppState.speedTestRunning is set.
 */
package unnamed;

import android.view.View;

class GatewayInfoBackListener implements View.OnClickListener {
	final GatewayInfoFragment fragment;

	GatewayInfoBackListener(GatewayInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (!AppState.speedTestRunning) {
			fragment.navigator.showScreen(FragmentScreen.MYHOMENETWORKFRAGMENT);
		}
	}
}
