/*
 * Handles taps on the info button by asking the host activity, through the fragment's navigator,
 * to show the gateway info screen.
 */
package unnamed;

import android.view.View;

class GatewayInfoClickListener implements View.OnClickListener {
	final MyHomeNetworkFragment fragment;

	GatewayInfoClickListener(MyHomeNetworkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.navigator.showScreen(FragmentScreen.GATEWAYINFOFRAGMENT);
	}
}
